/*
 * Holds the suspension state for FloatAnimation.animateTo. When resumed, it stores the result and
 * calls animateTo again with target 0f and this continuation.
 */
package async;

import platform.FloatAnimation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FloatContinuation extends ContinuationImpl {
    public FloatAnimation animationSpill;
    public Object result;
    public int label;
    public final FloatAnimation owner;

    public FloatContinuation(FloatAnimation floatAnimation, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = floatAnimation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label lets animateTo's state machine tell a resumption apart
        // from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.animateTo(0.0f, this);
    }
}
