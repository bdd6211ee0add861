/*
 * Answers the system assist trigger by opening JarvisAssistActivity and closing the voice session
 * at once. onShow calls the superclass first. It then starts the Activity from the session service
 * with NEW_TASK, which is required outside an Activity context, and with NO_ANIMATION. Finally,
 * finish() ends the session so it shows no UI of its own.
 */
package app.jarvis;

import android.content.Intent;
import android.os.Bundle;
import android.service.voice.VoiceInteractionSession;
import android.util.Log;

import com.brimelix.android.service.JarvisAssistActivity;
import com.brimelix.android.service.JarvisVoiceInteractionSessionService;

public final class JarvisAssistSession extends VoiceInteractionSession {
    public final JarvisVoiceInteractionSessionService service;

    public JarvisAssistSession(JarvisVoiceInteractionSessionService service) {
        super(service);
        this.service = service;
    }

    @Override
    public final void onShow(Bundle args, int showFlags) {
        super.onShow(args, showFlags);
        Log.i("JarvisAssistSession", "onShow triggered from TWS/headset/system assist!");
        
        Intent intent = new Intent(this.service, JarvisAssistActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.service.startActivity(intent);
        finish();
    }
}
