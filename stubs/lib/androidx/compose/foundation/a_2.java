// Stand-in for androidx.compose.foundation.ClickableKt.clickable under a minified name: a modifier
// carrying onClick.
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class a_2 {
    public static T.o_2 f(T.o_2 modifier, boolean enabled, String onClickLabel, Function0 onClick, int mask) {
        return new T.o_2(onClick);
    }
}
