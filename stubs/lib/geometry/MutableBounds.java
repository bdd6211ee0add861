// Stand-in for androidx.compose.ui.geometry.MutableRect under a made-up name; only a type here.
package geometry;

public class MutableBounds {
}
