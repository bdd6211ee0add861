// Stand-in for androidx.compose.ui.layout.Placeable under a made-up name: its measured size, and
// place sets where it goes in its parent.
package layout;

public class Placeable {
    public final int width;
    public final int height;
    public int x;
    public int y;

    public Placeable(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void place(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
