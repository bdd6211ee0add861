// Stand-in for Compose's (Canvas, GraphicsLayer?) -> Unit draw block under a made-up name; only a type here.
package drawing;

public interface DrawBlock {
}
