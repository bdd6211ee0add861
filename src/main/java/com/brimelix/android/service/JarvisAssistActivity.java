package com.brimelix.android.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.jarvis.AssistActivityWindow;

/** Shown over the lock screen by the system assist entry: starts the live session with the overlay and the greeting, then finishes. */
public final class JarvisAssistActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AssistActivityWindow.enableShowOnLockScreen(this);
        AssistActivityWindow.enableTurnScreenOn(this);
        startForegroundService(new Intent(this, JarvisForegroundService.class).setAction(JarvisForegroundService.ACTION_START)
                .putExtra("extra_show_overlay", true).putExtra("extra_auto_greet", true));
        finish();
    }
}
