// Stand-in for kotlin.text.StringsKt.startsWith under a made-up name.
package Y1;

import kotlin.text.StringsKt;

public final class StringPredicatesKt {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
