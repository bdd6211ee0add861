// Stand-in for R8-merged material3 ButtonKt, CardKt and CardDefaults under a minified name: b Button,
// e OutlinedButton (the default mask's bit 4 means enabled), f TextButton (no mask: enabled), c Card,
// g cardColors.
package E;

import kotlin.jvm.functions.Function0;

public final class E0_2 {
    public static void b(Function0 onClick, T.o_2 modifier, boolean enabled, Object shape, o_2 colors, Object elevation, Object border,
            Object padding, Object interaction, P.a_2 content, H.p_2 composer, int changed, int defaults) {
        composer.control("Button", onClick, enabled || (defaults & 4) != 0, content);
    }

    public static void e(Function0 onClick, T.o_2 modifier, boolean enabled, Object shape, o_2 colors, Object elevation, Object border,
            Object padding, Object interaction, P.a_2 content, H.p_2 composer, int changed, int defaults) {
        b(onClick, modifier, enabled, shape, colors, elevation, border, padding, interaction, content, composer, changed, defaults);
    }

    public static void f(Function0 onClick, T.o_2 modifier, boolean enabled, Object shape, o_2 colors, Object elevation, Object border,
            Object padding, Object interaction, P.a_2 content, H.p_2 composer, int changed) {
        composer.control("Button", onClick, true, content);
    }

    public static void c(T.o_2 modifier, w.d_2 shape, y_2 colors, Object elevation, Object border, P.a_2 content, H.p_2 composer, int changed) {
        composer.box("Card", content, r.u_2.a);
    }

    public static y_2 g(long containerColor, H.p_2 composer) {
        return new y_2();
    }
}
