/*
 * Watches stylus events and calls the node's getEditing once per stroke, as soon as the pen has
 * moved more than SLOP_PX from where it went down. Each invokeSuspend step reads the event it was
 * resumed with and updates down and handled. It then suspends on the scope's awaitPointerEvent
 * with itself as the continuation, so those fields carry the stroke's state from one event to the
 * next.
 */
package handwriting;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import pointer.PointerEvent;
import pointer.PointerInputNode;

/**
 * The pointer-input body of HandwritingSpacingModifier: when a stylus that went down moves further
 * than the slop, it calls the node's getEditing once for that stroke. A null event (cancellation) or
 * a lift ends the stroke.
 */
public final class HandwritingPointerInput extends SuspendLambda implements Function2<Object, Object, Object> {
    static final float SLOP_PX = 8f;
    public final HandwritingSpacingModifier node;
    public PointerInputNode scope;
    public PointerEvent down;
    public boolean handled;

    public HandwritingPointerInput(HandwritingSpacingModifier node, Continuation continuation) {
        super(2, continuation);
        this.node = node;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((HandwritingPointerInput) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        HandwritingPointerInput body = new HandwritingPointerInput(node, completion);
        body.scope = (PointerInputNode) value;
        return body;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Any resume value that is not a PointerEvent counts as no event and clears the stroke.
        // This includes the Unit passed by invoke on the first step.
        PointerEvent event = result instanceof PointerEvent ? (PointerEvent) result : null;
        if (event == null || !event.pressed || !event.stylus) {
            down = null;
        } else if (down == null) {
            down = event;
            handled = false;
        } else if (!handled && Math.hypot(event.x - down.x, event.y - down.y) > SLOP_PX) {
            handled = true;
            node.getEditing.invoke();
        }
        return scope.awaitPointerEvent(this);
    }
}
