package app.jarvis;

import Q1.r_2;
import Q1.s_2;
import Q1.t_2;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.brimelix.android.MainActivity;
import com.brimelix.android.service.JarvisForegroundService;

/**
 * Touch handler for the floating overlay that drags it and tells taps from long presses. The s_2,
 * r_2 and t_2 holders are written on DOWN and read on later events, so one set must be shared for
 * the whole gesture.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final s_2 startX;
    public final WindowManager.LayoutParams layoutParams;
    public final s_2 startY;
    public final r_2 touchStartRawX;
    public final r_2 touchStartRawY;
    public final t_2 touchStartTime;
    public final WindowManager windowManager;
    public final LinearLayout overlayView;
    public final JarvisForegroundService service;

    public DragTouchListener(
            s_2 startX,
            WindowManager.LayoutParams layoutParams,
            s_2 startY,
            r_2 touchStartRawX,
            r_2 touchStartRawY,
            t_2 touchStartTime,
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
        int flags = JarvisForegroundService.DEFAULT_FLAGS;
        int action = event.getAction();
        s_2 startX = this.startX;
        WindowManager.LayoutParams lp = this.layoutParams;
        s_2 startY = this.startY;
        r_2 touchStartRawX = this.touchStartRawX;
        r_2 touchStartRawY = this.touchStartRawY;
        t_2 touchStartTime = this.touchStartTime;
        boolean consumed = true;
        // Action 0 is DOWN, 1 is UP and 2 is MOVE. Any other action returns false.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    consumed = false;
                } else {
                    // The new position is the window position at DOWN plus the finger's travel.
                    // For example, lp.x is 100 at DOWN and the finger moves from 300 to 340,
                    // giving lp.x 140. Raw screen coordinates are used because the view itself
                    // moves.
                    lp.x = startX.d + (int) (event.getRawX() - touchStartRawX.d);
                    lp.y = startY.d + (int) (event.getRawY() - touchStartRawY.d);
                    windowManager.updateViewLayout(overlayView, lp);
                }
            } else {
                // Travel of more than 16 raw pixels on either axis counts as a drag, and a drag
                // ends with no tap or long-press action.
                boolean moved = Math.abs(event.getRawX() - touchStartRawX.d) > 16.0f
                        || Math.abs(event.getRawY() - touchStartRawY.d) > 16.0f;
                // Duration is measured from DOWN to UP, and more than 600 ms counts as a long
                // press.
                long duration = System.currentTimeMillis() - touchStartTime.d;
                if (!moved) {
                    // Long press opens the app, a short tap toggles the overlay panel
                    if (duration > 600) {
                        service.updateOverlay(false);
                        service.startActivity(new Intent(service, MainActivity.class).addFlags(268435456));
                    } else {
                        service.updateOverlay(!service.isOverlayShown);
                    }
                }
            }
        } else {
            startX.d = lp.x;
            startY.d = lp.y;
            touchStartRawX.d = event.getRawX();
            touchStartRawY.d = event.getRawY();
            touchStartTime.d = System.currentTimeMillis();
        }
        // DOWN, MOVE and UP return true so the view keeps receiving the rest of the gesture.
        return consumed;
    }
}
