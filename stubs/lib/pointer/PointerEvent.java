// Stand-in for androidx.compose.ui.input.pointer.PointerEvent under a made-up name: one pointer's
// position, whether it is down, and whether it is a stylus.
package pointer;

public final class PointerEvent {
    public final float x;
    public final float y;
    public final boolean pressed;
    public final boolean stylus;

    public PointerEvent(float x, float y, boolean pressed, boolean stylus) {
        this.x = x;
        this.y = y;
        this.pressed = pressed;
        this.stylus = stylus;
    }
}
