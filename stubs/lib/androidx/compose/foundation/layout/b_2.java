// Stand-in for androidx.compose.foundation.layout.PaddingKt under a minified name: f padding(all),
// h padding(horizontal, vertical, mask).
package androidx.compose.foundation.layout;

public final class b_2 {
    public static T.o_2 f(T.o_2 modifier, float all) {
        return modifier;
    }

    public static T.o_2 h(T.o_2 modifier, float horizontal, float vertical, int mask) {
        return modifier;
    }
}
