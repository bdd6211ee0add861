// Stand-in for androidx.compose.ui.text.font.TypefaceResult.Immutable under its minified name: d is the value.
package G0;

public final class t_2 {
    public Object d;
}
