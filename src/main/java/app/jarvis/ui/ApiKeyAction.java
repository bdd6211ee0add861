/*
 * Runs one action chosen by kind. Kinds 0 and 1 read a Boolean from the argument holder and pass
 * it to a one-argument callback. Any other kind removes the stored Gemini API key, sets the
 * store's key flag to false, and then runs a no-argument callback.
 */
package app.jarvis.ui;

import H.c0_2;

import app.jarvis.data.ApiKeyStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ApiKeyAction implements Function0 {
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
        // Kinds 0 and 1 run identical code, and a target or argument of the wrong type fails with
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                Boolean value = (Boolean) ((c0_2) this.argument).getValue();
                ((Function1) this.target).invoke(value);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean value = (Boolean) ((c0_2) this.argument).getValue();
                ((Function1) this.target).invoke(value);
                return Unit.INSTANCE;
            }
            default: {
                ApiKeyStore apiKeyStore = (ApiKeyStore) this.target;
                apiKeyStore.prefs.edit().remove("gemini_api_key").apply();
                Boolean hasKey = Boolean.FALSE;
                MutableStateFlow keyState = apiKeyStore.hasKeyState;
                // The flag is set to false before the completion callback runs, so that callback
                // already sees no key.
                keyState.setValue(hasKey);
                ((Function0) this.argument).invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
