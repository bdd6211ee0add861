/*
 * Advances the orb's phase by the real time since the last tick and then redraws, so motion speed
 * follows the clock rather than the animator's fraction.
 */
package app.jarvis;

import android.animation.ValueAnimator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class PulseAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final JarvisOrbView view;

    public PulseAnimatorListener(JarvisOrbView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        Intrinsics.checkNotNullParameter(it, "it");
        long now = System.currentTimeMillis();
        // Phase advances in seconds: the elapsed milliseconds, coerced into 1 to 100, then divided
        // by 1000.
        long deltaTime = RangesKt.coerceIn(now - this.view.lastFrameTime, 1L, 100L);
        // Example: a 16 ms gap adds 0.016 to phase, while a 5 s stall is capped at 100 ms and adds
        // only 0.1.
        float delta = deltaTime / 1000.0f;
        this.view.lastFrameTime = now;
        this.view.phase += delta;
        this.view.invalidate();
    }
}
