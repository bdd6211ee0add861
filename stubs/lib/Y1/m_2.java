// Stand-in for kotlin.text.StringsKt (endsWith, startsWith, equals) under a minified name.
package Y1;

import kotlin.text.StringsKt;

public final class m_2 {
    public static boolean I(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    public static boolean O(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean J(String text, String other) {
        return StringsKt.equals(text, other, true);
    }
}
