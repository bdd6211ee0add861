// Stand-in for RowKt.rowMeasurePolicy under a minified name.
package r;

public final class O_2 {
    public static P_2 a(Object arrangement, Object alignment, H.p_2 composer, int changed) {
        return new P_2();
    }
}
