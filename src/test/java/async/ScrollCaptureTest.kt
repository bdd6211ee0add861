/*
 * Covers the scroll-capture handler and the small coroutine helpers around it. The first test
 * builds a semantics tree whose coordinates are an offset from the parent plus a width and height,
 * and expects one capture target for the tall node inside the flagged outer node. The others check
 * continuations that resume their owner, a cancellation listener with two modes, and a zero-weight
 * context element.
 */
package async

import android.graphics.Point
import android.graphics.Rect
import android.view.ScrollCaptureTarget
import android.view.View
import app.voice.stream.NodeCoordinates
import events.HostSignal
import geometry.Bounds
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import motion.Modifier
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import semantics.SemanticsNode
import state.StateRegistry
import widget.CancelableHost

@RunWith(RobolectricTestRunner::class)
class ScrollCaptureTest {
    @Test
    fun scrollCaptureTargetsTheDeepestTallestScrollableNode() {
        val root = NodeCoordinates(null, 0f, 0f, 100f, 400f)
        val outer = NodeCoordinates(root, 0f, 20f, 100f, 380f)
        val tall = NodeCoordinates(outer, 0f, 150f, 100f, 200f)
        val short = NodeCoordinates(outer, 0f, 10f, 100f, 100f)
        val tree = SemanticsNode(root, false, SemanticsNode(outer, true, SemanticsNode(tall, true), SemanticsNode(short, true)))
        val view = View(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 100, 400) }
        val targets = mutableListOf<ScrollCaptureTarget>()
        val handler = ScrollCaptureHandler()
        handler.dispatchScrollCapture(view, tree, EmptyCoroutineContext) { targets.add(it) }
        val target = targets.single()
        // The tall node wins over the short one: its offset of 150 plus the outer node's 20 gives
        // a top of 170, and its height of 200 gives a bottom of 370.
        assertEquals(Rect(0, 170, 100, 370), target.scrollBounds)
        assertEquals(Rect(0, 170, 100, 370), target.localVisibleRect)
        assertEquals(Point(0, 170), target.positionInWindow)
        assertSame(view, target.containingView)
        // With no node flagged, nothing more is handed to the callback.
        handler.dispatchScrollCapture(view, SemanticsNode(root, false, SemanticsNode(outer, false)), EmptyCoroutineContext) { targets.add(it) }
        assertEquals(1, targets.size)
    }

    @Test
    fun continuationsResumeTheirOwner() {
        var target = -1f
        val scroll = FloatContinuation({ to: Float -> target = to; Unit }, null)
        assertSame(Unit, scroll.invokeSuspend(Unit))
        assertEquals(0f, target)
        assertTrue(scroll.label < 0)
        val capture = FunctionContinuation(FunctionScope(null, Bounds(0, 100, 50, 300), null, ScrollCaptureHandler()), null)
        // The scope's bounds, 100 to 300 tall, are moved to start at 0, giving 0 to 200, and the
        // argument is kept as the result.
        assertEquals(Rect(0, 0, 50, 200), capture.invokeSuspend("r"))
        assertEquals("r", capture.result)
    }

    @Test
    fun cancellationResumesOrCancelsItsTarget() {
        assertSame(Unit, runBlocking { suspendCancellableCoroutine<Any?> { CancellationListener(it, 0).onCancel() } })
        val host = CancelableHost().apply { registry = StateRegistry() }
        // Mode 1 resumes nothing but signals cancel to the host's registry, and with a null target
        // it does nothing and throws nothing.
        CancellationListener(host, 1).onCancel()
        assertEquals(HostSignal.CANCEL, host.registry.signal)
        CancellationListener(null, 1).onCancel()
    }

    @Test
    fun noOpModifierIsAZeroScaleElement() {
        val context = NoOpModifier.INSTANCE + Dispatchers.Unconfined
        assertSame(NoOpModifier.INSTANCE, context[Modifier.KEY])
        assertEquals(0f, context[Modifier.KEY]!!.weight)
        assertSame(Dispatchers.Unconfined, context.minusKey(Modifier.KEY))
        assertSame(EmptyCoroutineContext, NoOpModifier.INSTANCE.minusKey(Modifier.KEY))
    }
}
