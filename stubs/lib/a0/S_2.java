// Stand-in for androidx.compose.ui.graphics.SolidColor under its minified name.
package a0;

public final class S_2 {
    public S_2(long color) {
    }
}
