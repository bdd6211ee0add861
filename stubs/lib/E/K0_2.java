// Stand-in for androidx.compose.material3.ScaffoldKt.Scaffold under a minified name: the content, then
// the bottom bar.
package E;

public final class K0_2 {
    public static void a(T.o_2 modifier, Object topBar, P.a_2 bottomBar, Object snackbarHost, Object fab, int fabPosition, long containerColor,
            long contentColor, Object insets, P.a_2 content, H.p_2 composer, int changed) {
        composer.open("Scaffold", content);
        H.p_2.call(content, p_2.a, composer);
        H.p_2.call(bottomBar, null, composer);
        composer.p(true);
    }
}
