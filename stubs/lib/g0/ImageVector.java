// Stand-in for androidx.compose.ui.graphics.vector.ImageVector under a made-up name; only a type here.
package g0;

public class ImageVector {
}
