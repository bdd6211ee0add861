// Stand-in for androidx.compose.ui.graphics.layer.GraphicsLayer under a made-up name; only a type here.
package layers;

public interface ParentLayer {
}
