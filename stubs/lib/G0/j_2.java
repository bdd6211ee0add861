// Stand-in for the boxed androidx.compose.ui.text.font.FontStyle under its minified name: a is the value.
package G0;

public final class j_2 {
    public int a;
}
