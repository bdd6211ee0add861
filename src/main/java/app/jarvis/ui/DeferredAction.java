/*
 * Runs one no-argument action chosen by kind. Kind 0 resets the shared SessionStore UI state, kind
 * 1 calls the registered service action handler if one is set, and any other kind does nothing.
 */
package app.jarvis.ui;

import app.jarvis.JarvisUiState;
import app.jarvis.ServiceActionFunction;
import app.jarvis.SessionStore;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class DeferredAction implements Function0 {
    public final int kind;

    public DeferredAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Each attempt rebuilds the copy from the value just read, so an update made by
                // another writer between the read and the swap is not overwritten with stale
                // fields.
                MutableStateFlow uiState = SessionStore.uiState;
                Object value;
                // retry until the compare-and-set of the updated state succeeds
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        JarvisUiState.copy((JarvisUiState) value, null, null, false, false, false, false, false, null, CollectionsKt.emptyList(), 255))) {
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ServiceActionFunction handler = SessionStore.serviceActionHandler;
                if (handler != null) {
                    handler.invoke();
                }
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
