package com.brimelix.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Placeholder until the headset issue brings the standby service (the media session that answers
 * the headset button); the main screen only sends it HEADSET_STANDBY_START and HEADSET_STANDBY_STOP.
 */
public final class HeadsetStandbyService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
