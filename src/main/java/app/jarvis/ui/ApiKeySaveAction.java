package app.jarvis.ui;

import H.c0_2;

import app.jarvis.data.ApiKeyStore;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The change-key dialog's confirm action: on the screen's scope, ChangeApiKeyAction verifies and
 * stores the new key, shows its masked form and closes the dialog, or shows why it was refused.
 */
public final class ApiKeySaveAction implements Function0 {
    public final e2.c_2 scope;
    public final ApiKeyStore store;
    public final c0_2 isLoading;
    public final c0_2 keyText;
    public final c0_2 showDialog;
    public final c0_2 maskedKey;
    public final c0_2 error;

    public ApiKeySaveAction(e2.c_2 scope, ApiKeyStore store, c0_2 isLoading, c0_2 keyText, c0_2 showDialog, c0_2 maskedKey, c0_2 error) {
        this.scope = scope;
        this.store = store;
        this.isLoading = isLoading;
        this.keyText = keyText;
        this.showDialog = showDialog;
        this.maskedKey = maskedKey;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, k) -> ChangeApiKeyActionKt.ChangeApiKeyAction(store, isLoading, keyText, maskedKey, showDialog, error, k));
        return Unit.INSTANCE;
    }
}
