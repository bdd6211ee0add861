// Stand-in for androidx.compose.material3.ButtonDefaults under its minified name: a is ContentPadding,
// a(container, content, composer) is buttonColors.
package E;

public final class p_2 {
    public static final r.K_2 a = new r.K_2();

    public static o_2 a(long containerColor, long contentColor, H.p_2 composer) {
        return new o_2();
    }
}
