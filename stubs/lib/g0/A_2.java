// Stand-in for PathNode.VerticalTo under its minified name.
package g0;

public final class A_2 extends B_2 {
    public A_2(float y) {
        super('V', y);
    }
}
