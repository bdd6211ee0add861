// Stand-in for PathNode.MoveTo under its minified name.
package g0;

public final class n_2 extends B_2 {
    public n_2(float x, float y) {
        super('M', x, y);
    }
}
