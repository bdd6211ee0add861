/*
 * Follows the assist entry end to end under Robolectric. A voice-interaction session that the
 * system shows finishes itself and launches JarvisAssistActivity in a new task. Once created, that
 * activity sets its lock-screen flags, finishes, and starts the foreground service with the
 * overlay and greeting extras.
 */
package com.brimelix.android.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.service.voice.VoiceInteractionSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssistEntryTest {
    @Test
    public void assistSessionOpensTheActivityWhichStartsTheSession() {
        Application app = RuntimeEnvironment.getApplication();
        VoiceInteractionSession session = Robolectric.setupService(JarvisVoiceInteractionSessionService.class).onNewSession(null);
        shadowOf(session).create();
        session.onShow(null, 0);
        assertTrue(shadowOf(session).isFinishing());
        // getNextStartedActivity consumes the launch the session recorded, and buildActivity then
        // receives that same intent.
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(JarvisAssistActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        JarvisAssistActivity activity = Robolectric.buildActivity(JarvisAssistActivity.class, launch).create().get();
        assertTrue(shadowOf(activity).getShowWhenLocked() && shadowOf(activity).getTurnScreenOn());
        assertTrue(activity.isFinishing());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(JarvisForegroundService.ACTION_START, start.getAction());
        assertTrue(start.getBooleanExtra("extra_show_overlay", false) && start.getBooleanExtra("extra_auto_greet", false));
    }
}
