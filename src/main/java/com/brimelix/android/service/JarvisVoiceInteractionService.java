package com.brimelix.android.service;

import android.service.voice.VoiceInteractionService;

/** The system assistant entry the user picks; the platform opens each session through JarvisVoiceInteractionSessionService. */
public final class JarvisVoiceInteractionService extends VoiceInteractionService {
}
