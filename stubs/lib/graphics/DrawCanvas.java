// Stand-in for androidx.compose.ui.graphics.Canvas under a made-up name; only a type here.
package graphics;

public interface DrawCanvas {
}
