// Stand-in for RoundedCornerShapeKt.RoundedCornerShape(Dp) under a minified name.
package w;

public final class e_2 {
    public static d_2 a(float size) {
        return new d_2();
    }
}
