// Stand-in for androidx.compose.ui.text.font.FontFamily under its minified name.
package G0;

public class r_2 {
}
