/*
 * Feeds key and window events straight into the accessibility service and reads the live-session
 * intents it sends. Each test starts from a stored key, a granted microphone permission and an
 * idle UI state. The sent helper drains every started service intent, so each call reports only
 * what happened since the previous one, and timing fields are set back by hand to simulate elapsed
 * time.
 */
package com.brimelix.android.operator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import app.jarvis.AssistState;
import app.jarvis.JarvisUiState;
import app.jarvis.SessionStore;

import com.brimelix.android.JarvisApp;
import com.brimelix.android.service.JarvisForegroundService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityKeysTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private JarvisAccessibilityService service;

    @Before
    public void setUp() {
        JarvisApp.instance.apiKeyStore.saveApiKey("key-1");
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        SessionStore.uiState.setValue(new JarvisUiState(AssistState.IDLE, "Siap digunakan", false, false, false, false, false, null, List.of()));
        service = Robolectric.setupService(JarvisAccessibilityService.class);
    }

    private boolean key(int action, int code) {
        return service.onKeyEvent(new KeyEvent(action, code));
    }

    /** The actions of the intents sent to the live session since the last call. */
    private String sent() {
        StringBuilder actions = new StringBuilder();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals(JarvisForegroundService.class.getName(), i.getComponent().getClassName());
            // Each action loses its common prefix and gains +overlay when the overlay extra is
            // true, so START with the overlay reads START+overlay.
            actions.append(i.getAction().replace("com.brimelix.android.ACTION_", "")).append(i.getBooleanExtra("extra_show_overlay", false) ? "+overlay " : " ");
        }
        return actions.toString().trim();
    }

    private void window(String pkg, String cls) {
        AccessibilityEvent event = new AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        event.setClassName(cls);
        service.onAccessibilityEvent(event);
    }

    @Test
    public void assistKeysToggleOnKeyUp() {
        // The key down is consumed without sending anything, and the toggle happens on the key up.
        assertTrue(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ASSIST));
        assertEquals("", sent());
        assertTrue(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ASSIST));
        assertEquals("START+overlay", sent());
        SessionStore.updateState(AssistState.LISTENING, "Mendengarkan", null);
        // Once the state is listening, the same toggle stops the session and shows a toast.
        assertTrue(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOICE_ASSIST));
        assertEquals("STOP", sent());
        assertEquals("JARVIS dimatikan (Headset)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headsetHookTogglesOnLongPressOrDoubleTap() {
        // The hook's key down is not consumed. Moving keyDownTime back 550 ms turns the following
        // key up into a long press that starts the session.
        assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
        service.keyDownTime -= 550;
        assertTrue(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
        assertEquals("START+overlay", sent());
        // Of the gaps 0, 500 and 80 ms since the last tap, only 80 counts as a double tap and is
        // consumed; it starts one more session and resets lastTapTime to 0.
        long[] gaps = {0, 500, 80};
        for (long gap : gaps) {
            key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
            service.lastTapTime = System.currentTimeMillis() - gap;
            assertEquals(gap == 80, key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
        }
        assertEquals("START+overlay", sent());
        assertEquals(0, service.lastTapTime);
    }

    @Test
    public void assistantScreensAreClosedAndToggleOnceIn1800Ms() {
        String settings = "com.android.settings", manage = "com.android.settings.applications.assist.ManageAssistActivity";
        // While ignoreSettingsUntil lies in the future, the assistant settings screen is left
        // alone.
        SessionStore.ignoreSettingsUntil = System.currentTimeMillis() + 60_000;
        window(settings, manage);
        assertEquals("", sent());
        SessionStore.ignoreSettingsUntil = 0;
        window(settings, manage);
        window(settings, manage);
        window("com.google.android.googlequicksearchbox", "com.google.android.apps.gsa.VoiceSearchActivity");
        assertEquals("START+overlay", sent());
        // The three assistant windows give one toggle and two calls to global action 1, the
        // platform's back action.
        assertEquals(List.of(1, 1), shadowOf(service).getGlobalActionsPerformed());
        // Moving the last redirect 1801 ms back lets the next assistant window toggle again and go
        // back once more.
        service.lastRedirectTime -= 1801;
        window("com.google.android.googlequicksearchbox", "com.google.android.HandsFreeActivity");
        assertEquals("START+overlay", sent());
        assertEquals(3, shadowOf(service).getGlobalActionsPerformed().size());
    }
}
