/*
 * Moves the floating overlay window with the finger and, on release, turns a still gesture into a
 * short tap or a long press. ACTION_DOWN snapshots the window position, the raw pointer position
 * and the time. ACTION_MOVE sets the layout params to that start position plus the pointer offset
 * and pushes them through the WindowManager. ACTION_UP compares pointer and time against the
 * snapshot and calls into the service. Any other action returns false and leaves the snapshot as
 * it was.
 */
package app.jarvis;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.brimelix.android.MainActivity;
import com.brimelix.android.service.JarvisForegroundService;

import kotlin.jvm.internal.Ref;

/**
 * Touch handler for the floating overlay that drags it and tells taps from long presses. The Ref
 * holders are written on DOWN and read on later events, so one set must be shared for the whole
 * gesture.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final Ref.IntRef startX;
    public final WindowManager.LayoutParams layoutParams;
    public final Ref.IntRef startY;
    public final Ref.FloatRef touchStartRawX;
    public final Ref.FloatRef touchStartRawY;
    public final Ref.LongRef touchStartTime;
    public final WindowManager windowManager;
    public final LinearLayout overlayView;
    public final JarvisForegroundService service;

    public DragTouchListener(
            Ref.IntRef startX,
            WindowManager.LayoutParams layoutParams,
            Ref.IntRef startY,
            Ref.FloatRef touchStartRawX,
            Ref.FloatRef touchStartRawY,
            Ref.LongRef touchStartTime,
            WindowManager windowManager,
            LinearLayout overlayView,
            JarvisForegroundService service) {
        this.startX = startX;
        this.layoutParams = layoutParams;
        this.startY = startY;
        this.touchStartRawX = touchStartRawX;
        this.touchStartRawY = touchStartRawY;
        this.touchStartTime = touchStartTime;
        this.windowManager = windowManager;
        this.overlayView = overlayView;
        this.service = service;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        Ref.IntRef startX = this.startX;
        WindowManager.LayoutParams lp = this.layoutParams;
        Ref.IntRef startY = this.startY;
        Ref.FloatRef touchStartRawX = this.touchStartRawX;
        Ref.FloatRef touchStartRawY = this.touchStartRawY;
        Ref.LongRef touchStartTime = this.touchStartTime;
        boolean consumed = true;
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    consumed = false;
                } else {
                    // Raw coordinates are screen-based, so they stay steady while the window
                    // itself moves. Example: with the window at x=100, DOWN at rawX=300 and MOVE
                    // at rawX=350, lp.x becomes 150.
                    lp.x = startX.element + (int) (event.getRawX() - touchStartRawX.element);
                    lp.y = startY.element + (int) (event.getRawY() - touchStartRawY.element);
                    windowManager.updateViewLayout(overlayView, lp);
                }
            } else {
                // The 16 pixel threshold applies to each axis in raw pixels and is not scaled by
                // density. dx=10 with dy=20 counts as a drag, and a drag ends with no tap action
                // at all.
                boolean moved = Math.abs(event.getRawX() - touchStartRawX.element) > 16.0f
                        || Math.abs(event.getRawY() - touchStartRawY.element) > 16.0f;
                // Measured with the wall clock from the DOWN time. 600 ms or less is a tap, so a
                // 700 ms hold opens the app.
                long duration = System.currentTimeMillis() - touchStartTime.element;
                if (!moved) {
                    // Long press opens the app, a short tap toggles the overlay panel
                    if (duration > 600) {
                        service.updateOverlay(false);
                        // NEW_TASK is needed because MainActivity is started from the service, not
                        // from an Activity.
                        service.startActivity(new Intent(service, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        service.updateOverlay(!service.isOverlayShown);
                    }
                }
            }
        } else {
            startX.element = lp.x;
            startY.element = lp.y;
            touchStartRawX.element = event.getRawX();
            touchStartRawY.element = event.getRawY();
            touchStartTime.element = System.currentTimeMillis();
        }
        return consumed;
    }
}
