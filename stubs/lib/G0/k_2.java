// Stand-in for the boxed androidx.compose.ui.text.font.FontSynthesis under its minified name: a is the value.
package G0;

public final class k_2 {
    public int a;
}
