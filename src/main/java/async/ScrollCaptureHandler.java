/*
 * Answers a scroll-capture request for a semantics tree. It collects every Entry reachable from
 * the root, sorts them by value and then by height, and picks the last one. From that entry's
 * node, bounds and coordinates it builds a FunctionScope callback, a visible rectangle and a
 * position. It then passes one ScrollCaptureTarget to the consumer. If no entry is found, the
 * consumer is never called.
 */
package async;

import platform.ScrollCaptureTargets;

import snapshot.Policies;
import snapshot.StateFactory;
import snapshot.StateHolder;

import convert.RectConverters;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureTarget;
import android.view.View;

import java.util.function.Consumer;

import layout.LayoutUtils;

import app.voice.stream.NodeCoordinates;

import semantics.SemanticsNode;

import base.ElementDefaults;
import collections.Listener;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import geometry.Bounds;
import graphics.FloatRect;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.internal.ContextScope;
import traversal.TreeVisitor;

public final class ScrollCaptureHandler {
    /**
     * An observable Boolean that starts false and uses the default change policy. It is shared
     * with each FunctionScope through the this reference passed to it.
     */
    public final StateHolder scrollState = StateFactory.create(Boolean.FALSE, Policies.DEFAULT);

    public final void dispatchScrollCapture(View view, SemanticsNode node, CoroutineContext context,
            Consumer<ScrollCaptureTarget> consumer) {
        // The listener starts with room for 16 entries.
        Listener handlers = new Listener(new Entry[16]);
        TreeVisitor.visit(node.root(), 0, new ListenerInvoker(handlers));
        Function1[] selectors = {SelectorFunction.VALUE_FUNCTION, SelectorFunction.SIZE_FUNCTION};
        // Entries are compared by value first, and height breaks ties. So the last entry has the
        // largest value and, among equal values, the tallest bounds.
        handlers.sortWith(ComparisonsKt.compareBy(selectors));
        // After sorting by value and then height, the last entry is picked.
        Object last;
        if (handlers.isEmpty()) {
            last = null;
        } else {
            int lastIndex = handlers.size - 1;
            last = handlers.content[lastIndex];
        }
        Entry picked = (Entry) last;
        if (picked == null) {
            return;
        }
        ContextScope scope = (ContextScope) CoroutineScopeKt.CoroutineScope(context);
        Bounds bounds;
        FunctionScope semanticsValue = new FunctionScope(picked.node, bounds = picked.bounds, scope, this);
        NodeCoordinates viewLocation = picked.coordinates;
        // The rectangle is the picked coordinates' bounding box in the root's local space. Each
        // edge is rounded separately, for example 10.4 becomes 10 and 10.6 becomes 11.
        FloatRect rect = LayoutUtils.findRoot(viewLocation).localBoundingBoxOf(viewLocation, true);
        long location = ElementDefaults.packInts(bounds.left, bounds.top);
        int left = Math.round(rect.left);
        int top = Math.round(rect.top);
        int right = Math.round(rect.right);
        int bottom = Math.round(rect.bottom);
        // The point's x comes from the high 32 bits of the packed value and its y from the low 32
        // bits. The mask keeps a negative y from picking up sign bits.
        Point point = new Point((int) (location >> 32), (int) (location & 0xffffffffL));
        ScrollCaptureTarget index = ScrollCaptureTargets.create(view, new Rect(left, top, right, bottom),
                point, semanticsValue);
        // provide original scroll bounds
        index.setScrollBounds(RectConverters.toAndroidRect(bounds));
        consumer.accept(index);
    }
}
