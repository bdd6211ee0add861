package com.brimelix.android.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.jarvis.AssistState;
import app.jarvis.JarvisUiState;
import app.jarvis.SessionStore;

import com.brimelix.android.JarvisApp;
import com.brimelix.android.MainActivity;

import host.Phone;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    private Phone phone;

    @After
    public void tearDown() throws Exception {
        phone.shutdown();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void overlayControlsTheSession() throws Exception {
        phone = new Phone("key-1");
        JarvisApp.instance.apiKeyStore.saveApiKey("key-1");
        SessionStore.uiState.setValue(new JarvisUiState(AssistState.IDLE, "Siap", false, false, false, false, false, null, List.of()));
        phone.app.startForegroundService(new Intent(phone.app, JarvisForegroundService.class)
                .setAction(JarvisForegroundService.ACTION_START).putExtra("extra_show_overlay", true));
        phone.await("the orb", () -> phone.service(JarvisForegroundService.class) != null
                && phone.service(JarvisForegroundService.class).overlayLayout != null && ((JarvisUiState) SessionStore.uiState.getValue()).status == AssistState.LISTENING);
        JarvisForegroundService service = phone.service(JarvisForegroundService.class);
        assertTrue(((JarvisUiState) SessionStore.uiState.getValue()).isOverlayVisible);
        touch(service.orbView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(service.orbView, MotionEvent.ACTION_UP, 12, 11);
        phone.step();
        assertEquals(View.VISIBLE, service.statusLayout.getVisibility());
        assertEquals(0, service.overlayParams.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        service.inputField.setText("halo overlay");
        find(service.statusLayout, "Kirim").performClick();
        phone.await("the overlay's text", () -> phone.gemini.texts.contains("halo overlay"));

        service.muteChip.performClick();
        phone.step();
        assertTrue(((JarvisUiState) SessionStore.uiState.getValue()).isMuted);
        assertTrue(service.audioPipeline.isMuted.get());
        assertEquals(Color.parseColor("#64748B"), service.orbView.primaryColor);
        service.muteChip.performClick();
        service.postState(AssistState.SPEAKING);
        phone.step();
        assertEquals(Color.parseColor("#22D3EE"), service.orbView.primaryColor);

        find(service.statusLayout, "Menu").performClick();
        phone.step();
        ((EditText) service.menuLayout.getChildAt(2)).setText("dari menu");
        find(service.menuLayout, "Kirim").performClick();
        phone.await("the menu's text", () -> phone.gemini.texts.contains("dari menu") && service.menuLayout == null);

        int x = service.overlayParams.x;
        touch(service.orbView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(service.orbView, MotionEvent.ACTION_MOVE, 160, 180);
        assertEquals(x + 60, service.overlayParams.x);
        touch(service.orbView, MotionEvent.ACTION_UP, 160, 180);
        int right = service.getResources().getDisplayMetrics().widthPixels - service.overlayLayout.getWidth();
        assertTrue(service.overlayParams.x == 0 || service.overlayParams.x == right);

        find(service.statusLayout, "Menu").performClick();
        phone.step();
        assertEquals("menu di x=56 y=170", phone.drag("menu", 40, 50, 0));
        assertEquals("menu tertutup", phone.drag("menu", 0, 0, 700));
        assertEquals(MainActivity.class.getName(), shadowOf(phone.app).getNextStartedActivity().getComponent().getClassName());

        find(service.statusLayout, "Stop").performClick();
        phone.await("the stop", () -> phone.service(JarvisForegroundService.class) == null);
        assertNull(service.overlayLayout);
        assertEquals(AssistState.IDLE, ((JarvisUiState) SessionStore.uiState.getValue()).status);
    }
}
