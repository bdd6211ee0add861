// Stand-in for PathNode.Close under its minified name: c is the instance.
package g0;

public final class j_2 extends B_2 {
    public static final j_2 c = new j_2();

    private j_2() {
        super('Z');
    }
}
