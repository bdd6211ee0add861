// Stand-in for androidx.compose.material3.NavigationBarKt.NavigationBarItem under a minified name: a Tab
// node holding its icon and label.
package E;

import kotlin.jvm.functions.Function0;

public final class g0_2 {
    public static void b(r.Q_2 scope, boolean selected, Function0 onClick, P.a_2 icon, T.o_2 modifier, boolean enabled, P.a_2 label,
            boolean alwaysShowLabel, Object colors, Object interaction, H.p_2 composer, int changed) {
        H.p_2.Node tab = composer.open("Tab", icon);
        tab.checked = selected;
        tab.onClick = onClick;
        H.p_2.call(icon, null, composer);
        H.p_2.call(label, null, composer);
        composer.p(true);
    }
}
