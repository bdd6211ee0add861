// Stand-in for androidx.compose.ui.graphics.Color.Companion under its minified name: b is Black.
package a0;

public final class u_2 {
    public static final long b = 0xFF000000L;
}
