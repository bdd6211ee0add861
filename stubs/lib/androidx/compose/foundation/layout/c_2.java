// Stand-in for androidx.compose.foundation.layout.SizeKt under a minified name: a FillWholeMaxWidth,
// h size, c height.
package androidx.compose.foundation.layout;

public final class c_2 {
    public static final FillElement a = new FillElement();

    public static T.o_2 h(T.o_2 modifier, float size) {
        return modifier;
    }

    public static T.o_2 c(T.o_2 modifier, float height) {
        return modifier;
    }
}
