package app.jarvis;

import android.animation.ValueAnimator;

public final class PulseAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final JarvisOrbView view;

    public PulseAnimatorListener(JarvisOrbView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        Q1.j_2.e(it, "it");
        long now = System.currentTimeMillis();
        // Phase advances in seconds: the elapsed milliseconds, passed through Q0.h_2.r with 1 and
        // 100, then divided by 1000.
        long deltaTime = Q0.h_2.r(now - this.view.lastFrameTime, 1L, 100L);
        float delta = deltaTime / 1000.0f;
        this.view.lastFrameTime = now;
        this.view.phase += delta;
        this.view.invalidate();
    }
}
