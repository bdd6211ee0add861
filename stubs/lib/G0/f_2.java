// Stand-in for androidx.compose.ui.text.font.FontFamily.Resolver under its minified name: b is resolve.
package G0;

public interface f_2 {
    Object b(r_2 fontFamily, l_2 fontWeight, int fontStyle, int fontSynthesis);
}
