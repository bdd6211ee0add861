// Stand-in for PathNode.RelativeVerticalTo under its minified name.
package g0;

public final class z_2 extends B_2 {
    public z_2(float dy) {
        super('v', dy);
    }
}
