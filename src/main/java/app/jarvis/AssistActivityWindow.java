package app.jarvis;

import com.brimelix.android.service.JarvisAssistActivity;

/** Window flags for the assistant Activity — buka layar dari lockscreen. */
public abstract class AssistActivityWindow {

    /** Izinkan Activity tampil di atas keyguard. */
    public static void enableShowOnLockScreen(JarvisAssistActivity activity) {
        // setShowWhenLocked and setTurnScreenOn exist only from API 27, so callers must be on 27
        // or newer.
        activity.setShowWhenLocked(true);
    }

    /** Nyalakan layar saat Activity ditampilkan. */
    public static void enableTurnScreenOn(JarvisAssistActivity activity) {
        activity.setTurnScreenOn(true);
    }
}
