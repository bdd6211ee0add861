/*
 * Runs the send callback when the keyboard's Send action fires and consumes that action; any other
 * editor action returns false, so the TextView keeps its default handling.
 */
package app.jarvis;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.jarvis.ui.SendMessageAction;

public final class EditorEnterListener implements TextView.OnEditorActionListener {
    public final SendMessageAction callback;

    public EditorEnterListener(SendMessageAction callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            this.callback.invoke();
            return true;
        }
        return false;
    }
}
