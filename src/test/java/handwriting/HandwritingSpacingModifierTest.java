package handwriting;

import static org.junit.Assert.*;

import kotlin.Unit;
import layout.MeasureResult;
import layout.MeasureScope;
import layout.Placeable;
import org.junit.Test;
import pointer.PointerEvent;
import pointer.PointerEventPass;

public class HandwritingSpacingModifierTest {
    private int slopExceeded;
    private final HandwritingSpacingModifier node = new HandwritingSpacingModifier(() -> {
        slopExceeded++;
        return Unit.INSTANCE;
    });

    private void stylus(float x, boolean pressed) {
        node.onPointerEvent(new PointerEvent(x, 0, pressed, true), PointerEventPass.Main, 0L);
    }

    @Test
    public void measuresChildWithHandwritingPadding() {
        long[] asked = new long[1];
        // minWidth 0, maxWidth 100, minHeight 0, maxHeight 50; at density 2 the padding is 20 px a side
        // horizontally and 80 px vertically.
        MeasureResult result = node.measure(new MeasureScope(2f), c -> {
            asked[0] = c;
            return new Placeable(240, 200);
        }, 100L << 16 | 50L << 48);
        assertEquals(40 | 140L << 16 | 160L << 32 | 210L << 48, asked[0]);
        assertEquals(200, result.width);
        assertEquals(40, result.height);
    }

    @Test
    public void forwardsPointerInputAndFollowsFocus() {
        stylus(0, true);
        stylus(5, true);
        assertEquals(0, slopExceeded);
        stylus(20, true);
        stylus(40, true);
        assertEquals(1, slopExceeded);
        stylus(40, false);
        stylus(0, true);
        node.onCancelPointerInput();
        stylus(30, true);
        node.onPointerEvent(new PointerEvent(0, 0, true, false), PointerEventPass.Main, 0L);
        node.onPointerEvent(new PointerEvent(60, 0, true, false), PointerEventPass.Main, 0L);
        assertEquals(1, slopExceeded);
        stylus(60, true);
        stylus(70, true);
        assertEquals(2, slopExceeded);
        node.onFocusEvent(() -> true);
        assertTrue(node.isEditing);
        node.onFocusEvent(() -> false);
        assertFalse(node.isEditing);
    }
}
