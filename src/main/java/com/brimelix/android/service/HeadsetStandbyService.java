/*
 * Keeps a headset button able to start the assistant. A start intent puts the service in the
 * foreground with an ongoing notification and creates one active media session, whose
 * HeadsetMediaCallback gets the button presses. It also sets the standby flag in SessionStore. A
 * stop intent ends the service, and onDestroy then releases the session and clears the flag.
 */
package com.brimelix.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.IBinder;

import app.jarvis.HeadsetMediaCallback;
import app.jarvis.SessionStore;

import com.brimelix.android.R;

/**
 * Headset standby: HEADSET_STANDBY_START keeps an active media session in the foreground, so a
 * headset button reaches HeadsetMediaCallback even from the lock screen; HEADSET_STANDBY_STOP ends it.
 */
public final class HeadsetStandbyService extends Service {
    public static final String ACTION_START = "com.brimelix.android.HEADSET_STANDBY_START";
    public static final String ACTION_STOP = "com.brimelix.android.HEADSET_STANDBY_STOP";

    public long lastActionTime;
    public MediaSession mediaSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // startForeground below posts its notification on this channel id, so the channel must
        // exist first. Creating a channel that already exists changes nothing, so running this on
        // every onCreate is fine.
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("jarvis_headset", "Siaga Headset", NotificationManager.IMPORTANCE_LOW));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent matches neither action and only returns the flag.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_STOP.equals(action)) {
            stopSelf();
        } else if (ACTION_START.equals(action)) {
            // Notification id 2 keeps this notification apart from the live session's id 1 in
            // JarvisForegroundService, so both can show at once.
            startForeground(2, new Notification.Builder(this, "jarvis_headset").setSmallIcon(R.drawable.jarvis_logo)
                    .setContentTitle("JARVIS siaga headset").setContentText("Tekan tombol headset untuk memulai JARVIS").setOngoing(true).build());
            // A second start intent reuses the existing session, so the service never has two
            // sessions.
            if (mediaSession == null) {
                mediaSession = new MediaSession(this, "JarvisHeadset");
                mediaSession.setCallback(new HeadsetMediaCallback(this));
                // A playing state makes the system route the media buttons to this session.
                mediaSession.setPlaybackState(new PlaybackState.Builder().setActions(PlaybackState.ACTION_PLAY_PAUSE)
                        .setState(PlaybackState.STATE_PLAYING, 0, 1f).build());
                mediaSession.setActive(true);
            }
            // Set on every start, including repeats that found a session already there.
            SessionStore.setHeadsetStandbyActive(true);
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service,
        // and standby must be started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The null check covers a service destroyed after a stop intent without ever having
        // started standby.
        if (mediaSession != null) {
            mediaSession.release();
            mediaSession = null;
        }
        SessionStore.setHeadsetStandbyActive(false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
