// Stand-in for androidx.compose.material3.SwitchKt.Switch under a minified name (no default mask: always
// enabled).
package androidx.compose.material3;

import kotlin.jvm.functions.Function1;

public final class a_2 {
    public static void a(boolean checked, Function1 onCheckedChange, T.o_2 modifier, Object thumbContent, boolean enabled, Object colors,
            Object interaction, H.p_2 composer, int changed) {
        composer.toggle("Switch", checked, null, onCheckedChange);
    }
}
