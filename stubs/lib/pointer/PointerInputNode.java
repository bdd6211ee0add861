// Stand-in for Compose UI's SuspendingPointerInputModifierNodeImpl under a made-up name: the handler
// runs as a coroutine with this node as its scope, started by the first Main-pass event;
// awaitPointerEvent suspends it until the next one, and onCancelPointerInput hands it null.
package pointer;

import chain.ChainNode;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public class PointerInputNode extends ChainNode {
    private static final Continuation DONE = new Continuation() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            ResultKt.throwOnFailure(result);
        }
    };
    private final Function2 handler;
    private Continuation waiting;

    public PointerInputNode(Object key1, Object key2, Object[] keys, Function2 handler) {
        this.handler = handler;
    }

    public Object awaitPointerEvent(Continuation continuation) {
        waiting = continuation;
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    public void onPointerEvent(PointerEvent event, PointerEventPass pass, long bounds) {
        if (pass != PointerEventPass.Main) return;
        if (waiting == null) ContinuationKt.startCoroutine(handler, this, DONE);
        resume(event);
    }

    public void onCancelPointerInput() {
        resume(null);
    }

    private void resume(PointerEvent event) {
        Continuation next = waiting;
        waiting = null;
        if (next != null) next.resumeWith(event);
    }
}
