/*
 * Runs one JarvisForegroundService action chosen by kind. Kind 1 hides the overlay panel and opens
 * MainActivity in a new task. Kind 2 stops the session with a status message and then stops the
 * service itself. Kind 0, or any value other than 1 and 2, toggles mute.
 */
package app.jarvis;

import android.content.Intent;

import com.brimelix.android.MainActivity;
import com.brimelix.android.service.JarvisForegroundService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback whose kind selects a service action. Every branch returns Unit.INSTANCE.
 */
public final class ServiceActionFunction implements Function0 {
    public final int kind;
    public final JarvisForegroundService service;

    public ServiceActionFunction(JarvisForegroundService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        JarvisForegroundService service = this.service;
        switch (this.kind) {
            case 0:
                service.toggleMute();
                return unit;
            case 1:
                service.updateOverlay(false);
                service.startActivity(new Intent(service, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return unit;
            case 2:
                // The session is stopped before stopSelf, so its teardown is requested while the
                // service is still running.
                service.stopSession("JARVIS dihentikan");
                service.stopSelf();
                return unit;
            default:
                service.toggleMute();
                return unit;
        }
    }
}
