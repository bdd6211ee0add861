// Stand-in for ColumnKt.columnMeasurePolicy under a minified name.
package r;

public final class r_2 {
    public static t_2 a(Object arrangement, Object alignment, H.p_2 composer, int changed) {
        return new t_2();
    }
}
