/*
 * Pairs a ReadObserver, built from the given dispatcher, with seven shared LayoutCallbacks
 * constants. render passes its scope, content and observer straight to observeReads.
 */
package app.voice.stream;

import dispatch.ChangeDispatcher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import observe.ReadObserver;

public final class LayoutDelegate {
    public final ReadObserver renderer;
    public final LayoutCallbacks baseline;
    public final LayoutCallbacks startEdge;
    public final LayoutCallbacks endEdge;
    public final LayoutCallbacks topEdge;
    public final LayoutCallbacks bottomEdge;
    public final LayoutCallbacks centerX;
    public final LayoutCallbacks centerY;

    public LayoutDelegate(ChangeDispatcher visitor) {
        this.renderer = new ReadObserver(visitor);
        // The fields copy static constants, so every delegate refers to the same callback objects.
        this.baseline = LayoutCallbacks.BASELINE;
        this.startEdge = LayoutCallbacks.START_EDGE;
        this.endEdge = LayoutCallbacks.END_EDGE;
        this.topEdge = LayoutCallbacks.TOP_EDGE;
        this.bottomEdge = LayoutCallbacks.BOTTOM_EDGE;
        this.centerX = LayoutCallbacks.CENTER_X;
        this.centerY = LayoutCallbacks.CENTER_Y;
    }

    public final void render(OwnerScope scope, Function1 content, Function0 observer) {
        this.renderer.observeReads(scope, content, observer);
    }
}
