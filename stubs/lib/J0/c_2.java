// Stand-in for androidx.compose.ui.text.platform.AndroidParagraphIntrinsics under its minified name:
// e is fontFamilyResolver, j resolvedTypefaces.
package J0;

public final class c_2 {
    public Object e;
    public Object j;
}
