package compat;

import android.content.Intent;
import android.view.KeyEvent;

/** Calls that exist only from API 33, kept apart so older releases never link them. */
public final class Api33 {
    public static KeyEvent getKeyEvent(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.class);
    }
}
