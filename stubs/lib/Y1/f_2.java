// Stand-in for kotlin.text.StringsKt under a minified name; hands on to the real class, taking the
// arguments in the order the callers pass them.
package Y1;

import kotlin.text.StringsKt;

public final class f_2 {
    public static boolean Y(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence j0(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String i0(int count, String text) {
        return StringsKt.take(text, count);
    }

    public static boolean Q(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static String c0(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    public static String d0(String text, CharSequence suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }
}
