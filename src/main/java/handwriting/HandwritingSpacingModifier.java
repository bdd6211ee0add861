/*
 * Layout, pointer and focus node used for handwriting. Pointer input is delegated to a
 * PointerInputNode built around a HandwritingPointerInput that holds this node. Focus events
 * update isEditing. measure expands the child's constraints by twice the padding on each axis,
 * then reports a size with that padding taken off, and SpacingPlacement positions the child by the
 * horizontal and vertical padding.
 */
package handwriting;

import placement.SpacingPlacement;

import focus.FocusState;

import pointer.PointerEvent;
import pointer.PointerEventPass;
import pointer.PointerInputNode;

import layout.Measurable;
import layout.MeasureScope;
import layout.Placeable;
import layout.MeasureResult;

import constraints.ConstraintHelpers;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import app.voice.stream.DelegatingNode;
import app.voice.stream.LayoutModifierNode;
import app.voice.stream.PointerInputModifierNode;

import focus.FocusEventModifierNode;

public final class HandwritingSpacingModifier extends DelegatingNode
        implements LayoutModifierNode, PointerInputModifierNode, FocusEventModifierNode {

    /**
     * Reflects only the latest FocusState.isFocused() value. It stays false until the first focus
     * event arrives.
     */
    public boolean isEditing;
    public Function0 getEditing;
    public final PointerInputNode delegate;

    public HandwritingSpacingModifier(Function0 getEditing) {
        this.getEditing = getEditing;
        HandwritingPointerInput pointerHandler = new HandwritingPointerInput(this, null);
        PointerInputNode pointerInputNode = new PointerInputNode(null, null, null, pointerHandler);
        // The pointer node is registered as a delegate before it is stored, so it joins this
        // node's delegation chain from the start.
        delegate(pointerInputNode);
        delegate = pointerInputNode;
    }

    /**
     * Cancel and event calls go straight to the delegate, so all pointer handling lives in
     * HandwritingPointerInput.
     */
    @Override
    public final void onCancelPointerInput() {
        delegate.onCancelPointerInput();
    }

    @Override
    public final void onFocusEvent(FocusState focusState) {
        isEditing = focusState.isFocused();
    }

    @Override
    public final void onPointerEvent(PointerEvent pointerEvent, PointerEventPass pass, long bounds) {
        delegate.onPointerEvent(pointerEvent, pass, bounds);
    }

    // Measures the content with constraints grown by the handwriting padding on each side
    // and reports the size without that padding.
    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        int verticalPaddingPx = scope.roundToPx(androidx.compose.foundation.text.handwriting.a_2.a);
        int horizontalPaddingPx = scope.roundToPx(androidx.compose.foundation.text.handwriting.a_2.b);
        int totalHorizontalPadding = horizontalPaddingPx * 2;
        int totalVerticalPadding = verticalPaddingPx * 2;

        // Twice the padding on each axis is passed to offset. For example, 8px horizontal and 4px
        // vertical padding give offset(16, 8).
        Placeable placeable = measurable.measure(
                ConstraintHelpers.offset(constraints, totalHorizontalPadding, totalVerticalPadding));

        // With that padding, a 116x58 placeable is reported as 100x50, so the padded area is left
        // out of the size this node reports to its parent.
        int newHeight = placeable.height - totalVerticalPadding;
        int newWidth = placeable.width - totalHorizontalPadding;

        SpacingPlacement placement = new SpacingPlacement(placeable, horizontalPaddingPx, verticalPaddingPx, 3);
        return scope.layout(newWidth, newHeight, MapsKt.emptyMap(), placement);
    }
}
