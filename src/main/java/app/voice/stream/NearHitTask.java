/*
 * Acts as a zero-argument continuation for hit testing. It asks NodeLookup for the next node after
 * context whose type matches the source's entityType, then hands that node either to the
 * callback's near-hit record or to the layer's hitNearest search. The layer, callback, timestamp,
 * touch flag, in-layer flag and distance travel unchanged through every step.
 */
package app.voice.stream;

import chain.ChainNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Variant 0 falls to hitBelow when no further node of the source type exists. Otherwise it records
 * a near hit whose continuation repeats from that node. Any other variant passes the next node and
 * distance to hitNearest.
 */
public final class NearHitTask extends Lambda implements Function0 {
    public final int variant;
    public final LayerCoordinator layer;
    public final ChainNode context;
    public final HitTestSource kind;
    public final long timestamp;
    public final HitResult callback;
    public final boolean touchEvent;
    public final boolean inLayer;
    public final float distance;

    public NearHitTask(LayerCoordinator layer, ChainNode context, HitTestSource kind, long timestamp, HitResult callback, boolean touchEvent, boolean inLayer, float distance, int variant) {
        
        // An arity of 0 matches the Function0 contract, since invoke takes no arguments.
        super(0);
        this.variant = variant;
        this.layer = layer;
        this.context = context;
        this.kind = kind;
        this.timestamp = timestamp;
        this.callback = callback;
        this.touchEvent = touchEvent;
        this.inLayer = inLayer;
        this.distance = distance;
    }

    @Override public final Object invoke() {
        switch (this.variant) {
            case 0:
                HitTestSource spec = this.kind;
                ChainNode remaining = NodeLookup.nextOfKind(this.context, spec.entityType());
                boolean value = this.inLayer;
                if (remaining == null) {
                    this.layer.hitBelow(this.kind, this.timestamp, this.callback, this.touchEvent, value);
                } else {
                    // The wrapped task keeps variant 0 and starts from the found node, so running
                    // it continues the search past that node. The chain ends in hitBelow once no
                    // further node exists.
                    NearHitTask wrapped = new NearHitTask(this.layer, remaining, this.kind, this.timestamp, this.callback, this.touchEvent, value, this.distance, 0);
                    this.callback.recordNear(remaining, this.distance, value, wrapped);
                }
                return Unit.INSTANCE;
            default:
                HitTestSource nextSpec = this.kind;
                // The found node may be null and is passed to hitNearest as is.
                ChainNode remaining2 = NodeLookup.nextOfKind(this.context, nextSpec.entityType());
                this.layer.hitNearest(remaining2, this.kind, this.timestamp, this.callback, this.touchEvent, this.inLayer, this.distance);
                return Unit.INSTANCE;
        }
    }
}
