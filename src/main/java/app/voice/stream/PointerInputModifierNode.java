/*
 * Node capability for pointer input: each event arrives with its pass and bounds, and cancellation
 * has its own call.
 */
package app.voice.stream;

import pointer.PointerEvent;
import pointer.PointerEventPass;

public interface PointerInputModifierNode extends NodeCapability {
    void onPointerEvent(PointerEvent event, PointerEventPass pass, long bounds);

    void onCancelPointerInput();
}
