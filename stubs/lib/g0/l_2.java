// Stand-in for PathNode.HorizontalTo under its minified name.
package g0;

public final class l_2 extends B_2 {
    public l_2(float x) {
        super('H', x);
    }
}
