package handlers;

import android.content.Intent;

import com.brimelix.android.service.JarvisForegroundService;

/**
 * Work posted to the service's main handler; kind 3 hands the start intent back once the session is
 * ready, so the screen capture it asked for begins.
 */
public final class ServiceTask implements Runnable {
    public final JarvisForegroundService service;
    public final int startId;
    public final int kind;
    public final Intent intent;

    public ServiceTask(JarvisForegroundService service, int startId, int kind, Intent intent) {
        this.service = service;
        this.startId = startId;
        this.kind = kind;
        this.intent = intent;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            service.startScreenCapture(intent);
        }
    }
}
