package com.brimelix.android;

import android.app.Application;

import app.jarvis.data.ApiKeyStore;
import app.storage.NoteStore;

/**
 * The application. It owns the one ApiKeyStore and the one NoteStore the app uses, and makes itself
 * reachable through instance once created.
 */
public final class JarvisApp extends Application {
    public static volatile JarvisApp instance;
    public ApiKeyStore apiKeyStore;
    public NoteStore noteStore;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        apiKeyStore = new ApiKeyStore(this);
        noteStore = new NoteStore(this);
    }
}
