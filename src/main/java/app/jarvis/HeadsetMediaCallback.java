/*
 * Turns headset and assist media buttons into starting or stopping a JARVIS session. The key event
 * is taken from the media button intent, and six key codes count as the toggle key. Only a fresh
 * press that falls outside a 3500 ms window acts. An acting press first checks for a stored API
 * key and the RECORD_AUDIO permission. It then reads isSessionActive from the shared UI state and
 * sends ACTION_STOP or ACTION_START to JarvisForegroundService.
 */
package app.jarvis;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.session.MediaSession;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brimelix.android.JarvisApp;
import com.brimelix.android.service.HeadsetStandbyService;
import com.brimelix.android.service.JarvisForegroundService;

import compat.Api33;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class HeadsetMediaCallback extends MediaSession.Callback {
    public final HeadsetStandbyService service;

    public HeadsetMediaCallback(HeadsetStandbyService service) {
        super();
        this.service = service;
    }

    @Override
    public final boolean onMediaButtonEvent(Intent mediaButtonIntent) {
        Intrinsics.checkNotNullParameter(mediaButtonIntent, "mediaButtonIntent");
        KeyEvent event;
        // From API 33 the extra is read through the Api33 helper; older releases use the
        // single-argument getParcelableExtra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            event = (KeyEvent) Api33.getKeyEvent(mediaButtonIntent);
        } else {
            event = (KeyEvent) mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        }
        // An intent without a key event falls back to the default MediaSession handling.
        if (event == null) {
            return super.onMediaButtonEvent(mediaButtonIntent);
        }
        Log.i("HeadsetStandbyService", "MediaSession received keyCode=" + event.getKeyCode() + " action=" + event.getAction());

        int code = event.getKeyCode();
        boolean isToggleKey = false;
        // Toggle keys are HEADSETHOOK, PLAY_PAUSE, ASSIST and VOICE_ASSIST in this test, plus
        // MEDIA_PLAY and MEDIA_PAUSE in the switch; every other key leaves isToggleKey false.
        if (code != KeyEvent.KEYCODE_HEADSETHOOK && code != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && code != KeyEvent.KEYCODE_ASSIST && code != KeyEvent.KEYCODE_VOICE_ASSIST) {
            switch (code) {
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    isToggleKey = true;
                    break;
            }
        } else {
            isToggleKey = true;
        }

        if (isToggleKey) {
            // Only the first event of a press counts (ACTION_DOWN, repeat count 0), so holding the
            // button does not fire again. Repeats are still consumed below.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                HeadsetStandbyService service = this.service;
                service.getClass();
                long now = System.currentTimeMillis();
                // lastActionTime lives on the service and only moves when a press passes this
                // check. Presses at 10000, 12000 and 13500 ms act on the first and third: 12000 is
                // 2000 ms after the first, and 13500 is exactly 3500 ms after it.
                if (now - service.lastActionTime >= 3500) {
                    // The time is stamped before the key and permission check, so the setup toast
                    // is throttled the same way.
                    service.lastActionTime = now;
                    JarvisApp app = JarvisApp.instance;
                    String apiKey = app.apiKeyStore.getApiKey();

                    boolean hasKey = apiKey != null && !StringsKt.isBlank(apiKey);
                    boolean hasMic = ContextCompat.checkSelfPermission(service, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

                    // A null or blank key, or a missing microphone permission, shows a toast
                    // instead of starting a session.
                    if (!hasKey || !hasMic) {
                        Toast.makeText(service, "Setup API Key & mikrofon JARVIS dulu.", Toast.LENGTH_SHORT).show();
                    } else {
                        JarvisUiState state = (JarvisUiState) SessionStore.mutableState.d.getValue();
                        if (state.isSessionActive) {
                            Log.i("HeadsetStandbyService", "Headset button -> stopping active JARVIS session");
                            Intent svcIntent = new Intent(service, JarvisForegroundService.class);
                            svcIntent.setAction(JarvisForegroundService.ACTION_STOP);
                            service.startService(svcIntent);
                        } else {
                            Log.i("HeadsetStandbyService", "Headset button -> starting JARVIS Live (works on lockscreen!)");
                            Intent svcIntent = new Intent(service, JarvisForegroundService.class);
                            svcIntent.setAction(JarvisForegroundService.ACTION_START);
                            svcIntent.putExtra("extra_show_overlay", true);
                            svcIntent.putExtra("extra_auto_greet", true);
                            svcIntent.putExtra("extra_projection_result_code", 0);
                            service.startForegroundService(svcIntent);
                        }
                    }
                }
            }
            // Toggle keys report as handled even when ignored here, including ACTION_UP, repeats
            // and throttled presses.
            return true;
        }
        // Other keys return false and are left unhandled by this session.
        return false;
    }
}
