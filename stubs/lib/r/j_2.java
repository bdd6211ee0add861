// Stand-in for androidx.compose.foundation.layout.Arrangement under its minified name: a Start, c Top,
// e SpaceBetween.
package r;

public final class j_2 {
    public static final e_2 a = new e_2();
    public static final d_2 c = new d_2();
    public static final e_2 e = new e_2();
}
