package app.jarvis;

import android.view.View;

import app.jarvis.ui.SendMessageAction;

import com.brimelix.android.service.JarvisForegroundService;

import kotlin.jvm.functions.Function0;

/**
 * One listener type serves several buttons. The kind decides how target is cast and must match it:
 * 0 is SendMessageAction, 1 is Function0, any other value is JarvisForegroundService.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object t = this.target;
        switch (this.kind) {
            case 0:
                ((SendMessageAction) t).invoke();
                break;
            case 1:
                ((Function0) t).invoke();
                break;
            // Any unlisted kind lands here and hides the overlay.
            default:
                ((JarvisForegroundService) t).updateOverlay(false);
                break;
        }
    }
}
