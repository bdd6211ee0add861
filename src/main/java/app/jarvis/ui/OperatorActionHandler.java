package app.jarvis.ui;

import H.X0_2;
import H.c0_2;

import app.jarvis.data.ApiKeyStore;

import com.brimelix.android.service.JarvisForegroundService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The Google Search Grounding switch: writes the new value into the state and the preference the
 * service reads at the next session.
 */
public final class OperatorActionHandler implements Function1 {
    public final int kind;
    public final ApiKeyStore store;
    public final X0_2 state;

    public OperatorActionHandler(int kind, ApiKeyStore store, X0_2 state) {
        this.kind = kind;
        this.store = store;
        this.state = state;
    }

    @Override
    public final Object invoke(Object checked) {
        ((c0_2) this.state).setValue(checked);
        this.store.prefs.edit().putBoolean(JarvisForegroundService.PREF_SEARCH, (Boolean) checked).apply();
        return Unit.INSTANCE;
    }
}
