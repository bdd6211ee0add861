/*
 * Drives the headset standby service on a test phone and checks how HeadsetMediaCallback turns
 * media keys into starting or stopping the live session. setUp saves an API key, grants the
 * microphone permission and resets the shared UI state to idle, so every test begins from the same
 * state. tearDown shuts the phone down.
 */
package app.jarvis;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.brimelix.android.JarvisApp;
import com.brimelix.android.service.HeadsetStandbyService;
import com.brimelix.android.service.JarvisForegroundService;

import host.Phone;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HeadsetTest {
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone("key-1");
        JarvisApp.instance.apiKeyStore.saveApiKey("key-1");
        shadowOf(phone.app).grantPermissions("android.permission.RECORD_AUDIO");
        SessionStore.uiState.setValue(new JarvisUiState(AssistState.IDLE, "Siap digunakan", false, false, false, false, false, null, List.of()));
    }

    @After
    public void tearDown() throws Exception {
        phone.shutdown();
    }

    private static JarvisUiState ui() {
        return (JarvisUiState) SessionStore.uiState.getValue();
    }

    /**
     * Sends a key-down event only, wrapped in a media-button intent. The result says whether the
     * callback consumed the key.
     */
    private static boolean press(HeadsetMediaCallback callback, int code) {
        return callback.onMediaButtonEvent(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, code)));
    }

    /**
     * Starts the standby service with the given action, then steps the phone so the service
     * handles it.
     */
    private void standby(String action) {
        phone.app.startService(new Intent(phone.app, HeadsetStandbyService.class).setAction(action));
        phone.step();
    }

    @Test
    public void headsetButtonTogglesTheLiveSession() {
        standby(HeadsetStandbyService.ACTION_START);
        HeadsetStandbyService service = phone.service(HeadsetStandbyService.class);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(ui().isHeadsetStandbyActive && service.mediaSession.isActive());
        HeadsetMediaCallback callback = new HeadsetMediaCallback(service);
        assertTrue(press(callback, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        Intent start = shadowOf(phone.app).peekNextStartedService();
        assertEquals(JarvisForegroundService.ACTION_START, start.getAction());
        // A session started from the headset asks for the overlay and for an automatic greeting.
        assertTrue(start.getBooleanExtra("extra_show_overlay", false) && start.getBooleanExtra("extra_auto_greet", false));
        phone.await("the session to start", () -> ui().isSessionActive);
        // With the last action backdated 3 s, the next press is consumed but starts nothing. After
        // a further 3.5 s of backdating, the same key sends the stop action.
        service.lastActionTime = System.currentTimeMillis() - 3000;
        assertTrue(press(callback, KeyEvent.KEYCODE_HEADSETHOOK));
        assertNull(shadowOf(phone.app).peekNextStartedService());
        service.lastActionTime -= 3500;
        assertTrue(press(callback, KeyEvent.KEYCODE_HEADSETHOOK));
        assertEquals(JarvisForegroundService.ACTION_STOP, shadowOf(phone.app).peekNextStartedService().getAction());
        phone.await("the session to stop", () -> !ui().isSessionActive);
        standby(HeadsetStandbyService.ACTION_STOP);
        // Stopping standby ends the service and clears the standby flag in the shared UI state.
        phone.await("the standby to stop", () -> phone.service(HeadsetStandbyService.class) == null);
        assertFalse(ui().isHeadsetStandbyActive);
    }

    @Test
    public void setupMissingShowsAToastAndOtherKeysPassThrough() {
        HeadsetStandbyService service = Robolectric.setupService(HeadsetStandbyService.class);
        HeadsetMediaCallback callback = new HeadsetMediaCallback(service);
        // With the stored key removed, a play key shows the setup toast instead of starting
        // anything.
        JarvisApp.instance.apiKeyStore.prefs.edit().remove("gemini_api_key").commit();
        assertTrue(press(callback, KeyEvent.KEYCODE_MEDIA_PLAY));
        assertEquals("Setup API Key & mikrofon JARVIS dulu.", ShadowToast.getTextOfLatestToast());
        JarvisApp.instance.apiKeyStore.saveApiKey("key-1");
        // With a key saved but no microphone permission, the press brings a second toast.
        // lastActionTime is reset to 0 so this press is not treated as a repeat of the earlier
        // one.
        shadowOf(phone.app).denyPermissions("android.permission.RECORD_AUDIO");
        service.lastActionTime = 0;
        assertTrue(press(callback, KeyEvent.KEYCODE_MEDIA_PAUSE));
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(phone.app).peekNextStartedService());
        // Next-track is not a key the callback handles, so it returns false and leaves the key to
        // other handlers.
        assertFalse(press(callback, KeyEvent.KEYCODE_MEDIA_NEXT));
    }
}
