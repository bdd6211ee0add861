// Stand-in for androidx.compose.material3.RadioButtonKt.RadioButton under a minified name (no default
// mask: always enabled).
package E;

import kotlin.jvm.functions.Function0;

public final class C0_2 {
    public static void a(boolean selected, Function0 onClick, T.o_2 modifier, boolean enabled, Object colors, Object interaction, H.p_2 composer, int changed) {
        composer.toggle("Radio", selected, onClick, null);
    }
}
