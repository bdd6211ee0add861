// Stand-in for androidx.compose.material3.RadioButtonKt.RadioButton under a minified name (no default
// mask: always enabled).
package E;

public final class C0_2 {
    public static void a(boolean selected, P1.a_2 onClick, T.o_2 modifier, boolean enabled, Object colors, Object interaction, H.p_2 composer, int changed) {
        composer.toggle("Radio", selected, onClick, null);
    }
}
