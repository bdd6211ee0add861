/*
 * Holds the suspension state for FunctionScope.collect. The spill fields keep locals alive across
 * a suspension, and invokeSuspend re-enters collect with this continuation.
 */
package async;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import geometry.Bounds;

public final class FunctionContinuation extends ContinuationImpl {
    public FunctionScope scopeSpill;
    public Object objectSpill;
    public Bounds boundsSpill;
    public int intSpill;
    public int secondIntSpill;
    public Object result;
    public int label;
    public final FunctionScope owner;

    public FunctionContinuation(FunctionScope functionScope, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = functionScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The two null arguments are ignored on resumption. collect reads what it needs from the
        // spill fields and label instead.
        return FunctionScope.collect(this.owner, null, null, this);
    }
}
