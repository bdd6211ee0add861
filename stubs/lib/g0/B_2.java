// Stand-in for androidx.compose.ui.graphics.vector.PathNode: an SVG path command and its values.
package g0;

public class B_2 {
    public final char command;
    public final float[] values;

    public B_2(char command, float... values) {
        this.command = command;
        this.values = values;
    }
}
