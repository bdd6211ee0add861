// Stand-in for PathNode.RelativeCurveTo under its minified name.
package g0;

public final class s_2 extends B_2 {
    public s_2(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        super('c', dx1, dy1, dx2, dy2, dx3, dy3);
    }
}
