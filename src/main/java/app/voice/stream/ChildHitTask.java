/*
 * Defers one step of a layer's hit test. The constructor captures the coordinator, the start node
 * and the call's arguments. invoke finds the first node after context whose kind bits match the
 * source's entity type and passes it to hitChild; if no such node exists, hitChild receives null.
 */
package app.voice.stream;

import chain.ChainNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Deferred hit test. It finds the next node after context for the source type (8 or 16) and passes
 * it to hitChild with the stored arguments.
 */
public final class ChildHitTask extends Lambda implements Function0 {
    public final LayerCoordinator layer;
    public final ChainNode context;
    public final HitTestSource kind;
    /**
     * The timestamp is passed on as hitChild's position argument.
     */
    public final long timestamp;
    public final HitResult callback;
    public final boolean touchEvent;
    public final boolean inLayer;

    public ChildHitTask(LayerCoordinator layer, ChainNode context, HitTestSource kind, long timestamp, HitResult callback, boolean touchEvent, boolean inLayer) {
        
        super(0);
        this.layer = layer;
        this.context = context;
        this.kind = kind;
        this.timestamp = timestamp;
        this.callback = callback;
        this.touchEvent = touchEvent;
        this.inLayer = inLayer;
    }

    @Override public final Object invoke() {
        HitTestSource spec = this.kind;
        ChainNode context = NodeLookup.nextOfKind(this.context, spec.entityType());
        this.layer.hitChild(context, this.kind, this.timestamp, this.callback, this.touchEvent, this.inLayer);
        return Unit.INSTANCE;
    }
}
