package com.brimelix.android.service;

import android.content.Intent;
import android.os.RemoteException;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

/**
 * The recognizer the platform requires of an assistant (voice_interaction.xml). JARVIS offers no
 * dictation to other apps, so each request is refused with ERROR_CLIENT.
 */
public final class JarvisRecognitionService extends RecognitionService {
    @Override
    protected void onStartListening(Intent recognizerIntent, Callback listener) {
        try {
            listener.error(SpeechRecognizer.ERROR_CLIENT);
        } catch (RemoteException e) {
            // The caller is gone.
        }
    }

    @Override
    protected void onCancel(Callback listener) {
    }

    @Override
    protected void onStopListening(Callback listener) {
    }
}
