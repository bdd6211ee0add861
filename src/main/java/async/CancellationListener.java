/*
 * Cancellation callback whose action depends on kind. Kind 0 resumes a suspended continuation with
 * Unit. Any other kind treats the target as a CancelableHost and sends CANCEL to its
 * StateRegistry, first through onSignal and then through setSignal.
 */
package async;

import widget.CancelableHost;

import events.HostSignal;

import kotlinx.coroutines.CancellableContinuation;

import android.os.CancellationSignal;

import state.StateRegistry;

public final class CancellationListener implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancellationListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCancel() {
        // For kind 0, the target must be a CancellableContinuation. For any other kind, it must be
        // a CancelableHost or null, otherwise the cast throws.
        switch (this.kind) {
            case 0:
                ((CancellableContinuation) this.target).resumeWith(kotlin.Unit.INSTANCE);
                return;
            default:
                CancelableHost host = (CancelableHost) this.target;
                if (host != null) {
                    StateRegistry registry = host.registry;
                    if (registry != null) {
                        registry.onSignal(HostSignal.CANCEL);
                    }
                    // The registry is read again before setSignal. If onSignal replaced or cleared
                    // host.registry, the current value is used, and a null is skipped.
                    registry = host.registry;
                    if (registry != null) {
                        registry.setSignal(HostSignal.CANCEL);
                    }
                }
        }
    }
}
