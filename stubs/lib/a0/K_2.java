// Stand-in for androidx.compose.ui.graphics.ColorKt.Color(long) under a minified name: colours are ARGB longs.
package a0;

public final class K_2 {
    public static long d(long argb) {
        return argb;
    }
}
