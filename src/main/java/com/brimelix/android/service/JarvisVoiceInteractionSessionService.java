/*
 * Gives the platform a new JarvisAssistSession, built on this service, for each voice interaction
 * session it opens.
 */
package com.brimelix.android.service;

import android.os.Bundle;
import android.service.voice.VoiceInteractionSession;
import android.service.voice.VoiceInteractionSessionService;

import app.jarvis.JarvisAssistSession;

public final class JarvisVoiceInteractionSessionService extends VoiceInteractionSessionService {
    @Override
    public VoiceInteractionSession onNewSession(Bundle args) {
        return new JarvisAssistSession(this);
    }
}
