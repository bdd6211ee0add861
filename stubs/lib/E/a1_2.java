// Stand-in for androidx.compose.material3.TextKt.Text under a minified name: records a Text node.
package E;

public final class a1_2 {
    public static void b(String text, T.o_2 modifier, long color, long fontSize, Object fontStyle, G0.l_2 fontWeight, Object fontFamily,
            long letterSpacing, Object decoration, Object align, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object onTextLayout, Object style, H.p_2 composer, int changed, int changed1, int defaults) {
        composer.add("Text", text);
    }
}
