package dispatch;

import android.widget.TextView;

import com.brimelix.android.service.JarvisForegroundService;

/**
 * Work posted to the service's main handler; kind 5 shows the model's words on the overlay's status
 * line.
 */
public final class ServiceRunnable implements Runnable {
    public final int kind;
    public final JarvisForegroundService service;
    public final String text;

    public ServiceRunnable(int kind, JarvisForegroundService service, String text) {
        this.kind = kind;
        this.service = service;
        this.text = text;
    }

    @Override
    public final void run() {
        TextView status = service.statusView;
        if (kind == 5 && status != null) {
            status.setText("JARVIS • " + text);
        }
    }
}
