/*
 * Supplies the body of the key dialog's confirm button: each call reads the Boolean in isLoading
 * and passes the chosen label, with the composer cast to H.p_2, to a1_2.b.
 */
package app.jarvis.ui;

import E.a1_2;

import H.c0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The key dialog's confirm button content: "Memverifikasi..." while the key is checked, else the
 * label.
 */
public final class OverlayBridge implements Function3 {
    public final c0_2 isLoading;
    public final int variant;

    public OverlayBridge(c0_2 isLoading, int variant) {
        this.isLoading = isLoading;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Unboxing throws ClassCastException if isLoading holds a non-Boolean.
        String label = ((Boolean) this.isLoading.getValue()).booleanValue() ? "Memverifikasi..." : "Simpan";
        a1_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (H.p_2) composer, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}
