package app.jarvis.ui;

import H.c0_2;

import app.jarvis.data.ApiKeyStore;

import com.brimelix.android.service.JarvisForegroundService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Picks an option and keeps it where the service reads it: variants 0 (the row) and 1 (the radio)
 * pick the model, 2 the voice.
 */
public final class PreferenceSaver implements Function0 {
    public final String id;
    public final ApiKeyStore store;
    public final c0_2 selected;
    public final int variant;

    public PreferenceSaver(String id, ApiKeyStore store, c0_2 selected, int variant) {
        this.id = id;
        this.store = store;
        this.selected = selected;
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        this.selected.setValue(this.id);
        this.store.prefs.edit().putString(this.variant == 2 ? "gemini_live_voice" : JarvisForegroundService.PREF_MODEL, this.id).apply();
        return Unit.INSTANCE;
    }
}
