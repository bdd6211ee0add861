// Stand-in for VectorKt.getDefaultFillType under a minified name: a is PathFillType.NonZero.
package g0;

public final class G_2 {
    public static final int a = 0;
}
