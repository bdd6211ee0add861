// Stand-in for PathNode.RelativeHorizontalTo under its minified name.
package g0;

public final class t_2 extends B_2 {
    public t_2(float dx) {
        super('h', dx);
    }
}
