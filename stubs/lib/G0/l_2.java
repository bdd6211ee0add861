// Stand-in for androidx.compose.ui.text.font.FontWeight under its minified name: g Medium, h SemiBold, i Bold.
package G0;

public final class l_2 {
    public static final l_2 g = new l_2();
    public static final l_2 h = new l_2();
    public static final l_2 i = new l_2();
}
