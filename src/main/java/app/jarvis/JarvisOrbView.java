/*
 * Draws the animated assistant orb: a radial-gradient aura, a pulse ring while speaking, two
 * spinning arcs when not muted, and the logo bitmap in the centre. All motion is computed in
 * onDraw from phase, a seconds counter that PulseAnimatorListener advances on each tick. That
 * animator runs only between attach and detach. setState picks the colour pair and flags that
 * onDraw reads, and both a tick and a setState call invalidate the view.
 */
package app.jarvis;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.brimelix.android.R;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The heartbeat indicator and JARVIS branded asset (PNG).
 */
public final class JarvisOrbView extends View {
    public final Bitmap logo;
    public int primaryColor;
    public int secondaryColor;
    public AssistState state;
    public boolean muted;
    /**
     * Elapsed animation time in seconds. This class only adds to it and never resets it, so every
     * sine wave below keeps a steady speed.
     */
    public float phase;
    public long lastFrameTime;
    public final ValueAnimator animator;
    public final RectF arcRect;
    public final RectF logoRect;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint bitmapPaint;
    public final ColorMatrixColorFilter grayscaleFilter;

    public JarvisOrbView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Object decoded;
        try {
            // A decoding failure leaves the logo null
            decoded = BitmapFactory.decodeResource(context.getResources(), R.drawable.jarvis_logo);
        } catch (Throwable error) {
            // Wrapping the error in a Result.Failure lets the single check below turn a thrown
            // error, or a null from decodeResource, into a null logo.
            decoded = ResultKt.createFailure(error);
        }
        // A result that is a Result.Failure is treated as a failure and leaves the logo null.
        this.logo = (Bitmap) (decoded instanceof Result.Failure ? null : decoded);
        
        this.primaryColor = Color.parseColor("#10B981");  // Emerald Green premium tone
        this.secondaryColor = Color.parseColor("#34D399"); // Green/Teal shade
        this.state = AssistState.LISTENING;
        this.lastFrameTime = System.currentTimeMillis();
        
        Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.bitmapPaint = bitmapPaint;
        
        android.graphics.ColorMatrix cm = new android.graphics.ColorMatrix();
        cm.setSaturation(0.15f); // Desaturate to 15% for the muted look
        grayscaleFilter = new ColorMatrixColorFilter(cm);
        
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint = fillPaint;
        
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint = strokePaint;
        
        this.logoRect = new RectF();
        this.arcRect = new RectF();

        // Smooth infinite animator (pulse and spin)
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // The animated 0..1 value is never read; the animator serves only as a per-frame tick, and
        // the 1000 ms duration just sets its cycle length.
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new PulseAnimatorListener(this));
        this.animator = animator;
    }

    /**
     * Muted takes priority over state when choosing the palette; IDLE, CONNECTING, LISTENING and
     * ERROR all get the emerald pair.
     */
    public final void setState(AssistState state, boolean muted) {
        this.state = state;
        this.muted = muted;
        if (muted) {
            primaryColor = Color.parseColor("#64748B");  // Grayscale muted palette
            secondaryColor = Color.parseColor("#94A3B8");
        } else if (state == AssistState.SPEAKING) {
            primaryColor = Color.parseColor("#22D3EE");  // Bright Cyan
            secondaryColor = Color.parseColor("#34D399"); // Emerald Green pulse
        } else if (state == AssistState.TOOL_RUNNING) {
            primaryColor = Color.parseColor("#C084FC");  // Violet/Amethyst
            secondaryColor = Color.parseColor("#A855F7");
        } else {
            primaryColor = Color.parseColor("#10B981");  // Emerald Green listening/idle
            secondaryColor = Color.parseColor("#34D399");
        }
        invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resetting the clock here makes the first phase step after reattaching measure from now,
        // not from the time spent detached.
        this.lastFrameTime = System.currentTimeMillis();
        this.animator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancelling keeps the infinite animator from invalidating the view after it leaves the
        // window.
        this.animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // Density turns the dp-style amplitudes into pixels; at density 2.0 the vertical drift
        // swings up to 10 px either way.
        float density = getResources().getDisplayMetrics().density;

        // subtle drift
        float yDrift = 5.0f * density * (float) Math.sin(this.phase * 2.4f);
        float xDrift = 2.2f * density * (float) Math.cos(this.phase * 1.4f);
        // gentle logo sway of up to 3.5 degrees, stopped while muted
        float rotate = this.muted ? 0f : 3.5f * (float) Math.sin(this.phase * 1.6f);

        // Example: a 200 by 300 view at density 2.0 has its centre at (100, 150) before drift, and
        // radius 100 - 14 = 86 px.
        float cx = (width / 2.0f) + xDrift;
        float cy = (height / 2.0f) + yDrift;
        // aura radius with a small inset from the view edge
        float radius = (Math.min(width, height) / 2.0f) - 7.0f * density;
        
        // speaking heartbeat based on rhythm
        float heartbeat = (this.state == AssistState.SPEAKING && !this.muted) 
                ? (0.5f + 0.5f * (float) Math.sin(this.phase * 14.0f)) 
                : 0.0f;
        // Scale stays within 1.0..1.08 while speaking, 0.95..1.05 while a tool runs and 0.97..1.03
        // otherwise, and is fixed at 0.96 when muted.
        float scale;
        if (this.muted) {
            scale = 0.96f;
        } else {
            AssistState current = this.state;
            if (current == AssistState.SPEAKING) {
                // sin(phase × 14) repeats every 2π/14 ≈ 0.45 s, so the speaking orb beats about
                // twice a second.
                scale = 1.0f + 0.08f * heartbeat;
            } else if (current == AssistState.TOOL_RUNNING) {
                scale = 1.0f + 0.05f * (float) Math.sin(this.phase * 8.0f);
            } else {
                scale = 1.0f + 0.03f * (float) Math.sin(this.phase * 2.8f);
            }
        }

        // 1. Glowing aura background
        Paint fill = this.fillPaint;
        // The gradient is rebuilt each frame because its centre and radius move. Its stops run
        // from primary at alpha 135, to secondary at alpha 38, to fully transparent at 1.12 ×
        // radius. At scale 1.0 the drawn circle ends at about 0.95 of that gradient radius.
        fill.setShader(new RadialGradient(
                cx,
                cy,
                radius * 1.12f,
                new int[]{
                        Color.argb(135, Color.red(this.primaryColor), Color.green(this.primaryColor), Color.blue(this.primaryColor)),
                        Color.argb(38, Color.red(this.secondaryColor), Color.green(this.secondaryColor), Color.blue(this.secondaryColor)),
                        0
                },
                new float[]{0.25f, 0.7f, 1.0f},
                Shader.TileMode.CLAMP
        ));
        canvas.drawCircle(cx, cy, 1.06f * radius * scale, fill);

        // 2. Expanding pulse waves during audio output
        Paint stroke = this.strokePaint;
        if (this.state == AssistState.SPEAKING && !this.muted) {
            // pulse is the fractional part of phase × 1.45, so a new ring starts about every 0.69
            // s. At phase 1.0, pulse is 0.45, alpha is (int)(195 × 0.55) = 107 and the ring radius
            // is 0.891 × radius.
            float pulse = (this.phase * 1.45f) % 1.0f;
            int alpha = (int) (195 * (1.0f - pulse));
            stroke.setColor(Color.argb(alpha, Color.red(this.primaryColor), Color.green(this.primaryColor), Color.blue(this.primaryColor)));
            stroke.setStrokeWidth(2.2f * density);
            canvas.drawCircle(cx, cy, radius * (0.72f + pulse * 0.38f), stroke);
        }

        // 3. Rotating holographic segments around the decorative halo
        if (!this.muted) {
            float haloR = radius * 0.92f;
            RectF rect = this.arcRect;
            rect.set(cx - haloR, cy - haloR, cx + haloR, cy + haloR);
            // The stroke paint is shared with the pulse ring, so its colour and width are set
            // again before the arcs are drawn.
            stroke.setColor(Color.argb(175, Color.red(this.secondaryColor), Color.green(this.secondaryColor), Color.blue(this.secondaryColor)));
            stroke.setStrokeWidth(2.0f * density);
            
            float spinSpeed = this.state == AssistState.TOOL_RUNNING ? 210.0f : 75.0f;
            // Spin speeds are in degrees per second. At phase 2.0 the start angle is 150 normally
            // and 420 % 360 = 60 during a tool run. The second arc sits 180 degrees opposite the
            // first.
            float startAngle = (this.phase * spinSpeed) % 360.0f;
            canvas.drawArc(rect, startAngle, 70.0f, false, stroke);
            canvas.drawArc(rect, startAngle + 180.0f, 70.0f, false, stroke);
        }

        // 4. Draw JARVIS PNG Logo in middle
        if (this.logo != null) {
            // logoSize is half a side, so the logo square is 1.6 × radius × scale wide. The null
            // source rect stretches the whole bitmap into that square whatever its aspect ratio.
            float logoSize = radius * 0.80f * scale;
            RectF logoR = this.logoRect;
            logoR.set(cx - logoSize, cy - logoSize, cx + logoSize, cy + logoSize);
            Paint bPaint = this.bitmapPaint;
            // The paint is reused across frames, so the filter and alpha must be reset when not
            // muted.
            bPaint.setColorFilter(this.muted ? this.grayscaleFilter : null);
            bPaint.setAlpha(this.muted ? 175 : 255);
            canvas.save();
            canvas.rotate(rotate, cx, cy);
            canvas.drawBitmap(this.logo, null, logoR, bPaint);
            canvas.restore();
        }
    }
}
