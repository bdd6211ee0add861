// Stand-in for kotlin.text.StringsKt.trimIndent under a minified name.
package Y1;

import kotlin.text.StringsKt;

public final class g_2 {
    public static String G(String text) {
        return StringsKt.trimIndent(text);
    }
}
