// Stand-in for Compose foundation's handwriting bounds offsets under their minified name, in dp:
// a is HandwritingBoundsVerticalOffset, b HandwritingBoundsHorizontalOffset.
package androidx.compose.foundation.text.handwriting;

public final class a_2 {
    public static final float a = 40f;
    public static final float b = 10f;
}
