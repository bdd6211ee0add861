package app.jarvis.ui;

import H.c0_2;

import app.jarvis.data.ApiKeyStore;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ApiKeyAction implements P1.a_2 {
    public final int kind;
    // kinds 0 and 1: toggle callback and its state; otherwise: key store and completion callback
    public final Object target;
    public final Object argument;

    public ApiKeyAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 behave identically: each passes the current Boolean state to the callback.
        switch (this.kind) {
            case 0: {
                Boolean value = (Boolean) ((c0_2) this.argument).getValue();
                ((P1.c_2) this.target).invoke(value);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean value = (Boolean) ((c0_2) this.argument).getValue();
                ((P1.c_2) this.target).invoke(value);
                return Unit.INSTANCE;
            }
            default: {
                ApiKeyStore apiKeyStore = (ApiKeyStore) this.target;
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously. Removing a key that is absent has no effect.
                apiKeyStore.prefs.edit().remove("gemini_api_key").apply();
                Boolean hasKey = Boolean.FALSE;
                MutableStateFlow keyState = apiKeyStore.keyState;
                keyState.setValue(hasKey);
                ((P1.a_2) this.argument).invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
