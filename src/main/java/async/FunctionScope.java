package async;

import android.graphics.Rect;
import android.os.CancellationSignal;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureSession;

import java.util.function.Consumer;

import convert.RectConverters;
import geometry.Bounds;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.ContextScope;
import semantics.SemanticsNode;

/**
 * Scroll capture of one node: it offers the node's bounds, keeps the handler's scrollState true while
 * a capture runs, and answers each image request with the part of the asked area its viewport holds.
 */
public final class FunctionScope implements ScrollCaptureCallback {
    public final SemanticsNode node;
    public final Bounds bounds;
    public final ContextScope scope;
    public final ScrollCaptureHandler handler;

    public FunctionScope(SemanticsNode node, Bounds bounds, ContextScope scope, ScrollCaptureHandler handler) {
        this.node = node;
        this.bounds = bounds;
        this.scope = scope;
        this.handler = handler;
    }

    /**
     * The captured area: the asked one cut to the viewport (0, 0, width, height), or the whole viewport
     * when none is given.
     */
    public static Object collect(FunctionScope owner, Object session, Object captureArea, Continuation continuation) {
        Bounds b = owner.bounds;
        Rect viewport = new Rect(0, 0, b.right - b.left, b.bottom - b.top);
        if (captureArea != null && !viewport.intersect((Rect) captureArea)) viewport.setEmpty();
        return viewport;
    }

    @Override
    public void onScrollCaptureSearch(CancellationSignal signal, Consumer<Rect> onReady) {
        onReady.accept(RectConverters.toAndroidRect(bounds));
    }

    @Override
    public void onScrollCaptureStart(ScrollCaptureSession session, CancellationSignal signal, Runnable onReady) {
        handler.scrollState.setValue(Boolean.TRUE);
        onReady.run();
    }

    @Override
    public void onScrollCaptureImageRequest(ScrollCaptureSession session, CancellationSignal signal, Rect captureArea, Consumer<Rect> onComplete) {
        onComplete.accept((Rect) collect(this, session, captureArea, null));
    }

    @Override
    public void onScrollCaptureEnd(Runnable onReady) {
        handler.scrollState.setValue(Boolean.FALSE);
        onReady.run();
    }
}
