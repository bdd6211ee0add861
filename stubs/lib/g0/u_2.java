// Stand-in for PathNode.RelativeLineTo under its minified name.
package g0;

public final class u_2 extends B_2 {
    public u_2(float dx, float dy) {
        super('l', dx, dy);
    }
}
