/*
 * Renders the confirm action for the Gemini API key and works out whether it is enabled. Each call
 * reads isLoading and keyText to get the enabled flag. It also keeps one cached ApiKeySaveAction,
 * which holds all five state holders, and rebuilds it only when scope or store change. It passes
 * that action, the flag and a color pair to E0_2.b. The content slot is an OverlayBridge that
 * reads the same isLoading holder.
 */
package app.jarvis.ui;

import E.E0_2;

import H.c0_2;

import app.jarvis.data.ApiKeyStore;
import app.jarvis.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

// Tombol konfirmasi API key Gemini; nonaktif jika key kosong atau sedang memuat.
public final class ApiKeyDialog implements Function2 {

    public final e2.c_2 scope;
    public final ApiKeyStore store;
    public final c0_2 isLoading;
    public final c0_2 keyText;
    public final c0_2 showDialog;
    public final c0_2 maskedKey;
    public final c0_2 error;

    public ApiKeyDialog(e2.c_2 scope, ApiKeyStore store, c0_2 isLoading, c0_2 keyText, c0_2 showDialog, c0_2 maskedKey, c0_2 error) {
        this.scope = scope;
        this.store = store;
        this.isLoading = isLoading;
        this.keyText = keyText;
        this.showDialog = showDialog;
        this.maskedKey = maskedKey;
        this.error = error;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        H.p_2 composer = (H.p_2) obj;
        // This is the same skip test ChatTextSlots uses: a flags value of 2 with composer.B() true
        // goes to composer.P() and draws nothing.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.P();
        } else {
            // Both parts must hold. The button is disabled if loading is true, or if the key text is
            // blank.
            boolean enabled = !((Boolean) this.isLoading.getValue()).booleanValue() && (StringsKt.isBlank((String) this.keyText.getValue()) ^ true);
            r.K_2 defaultPadding = E.p_2.a;
            // The pair combines AppColors.accent with a fixed color literal.
            E.o_2 colors = E.p_2.a(AppColors.accent, a0.K_2.d(4278464302L), composer);
            composer.U(1717306346);
            e2.c_2 scope = this.scope;
            boolean scopeChanged = composer.h(scope);
            ApiKeyStore store = this.store;
            // The non-short-circuit | makes sure composer.h runs for both store and scope on every
            // pass.
            boolean changed = scopeChanged | composer.h(store);
            Object remembered = composer.K();
            // Only scope and store decide a rebuild. The five state holders are captured when the
            // action is built.
            if (changed || remembered == H.l_2.a) {
                c0_2 maskedKeyState = this.maskedKey;
                c0_2 keyTextState = this.keyText;
                c0_2 showDialogState = this.showDialog;
                c0_2 loadingState = this.isLoading;
                c0_2 errorState = this.error;
                remembered = new ApiKeySaveAction(scope, store, loadingState, keyTextState, showDialogState, maskedKeyState, errorState);
                composer.d0(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.p(false);
            // OverlayBridge gets the same isLoading holder with mode 2, so the content can follow
            // the loading state that also disables the action.
            E0_2.b(onClick, null, enabled, null, colors, null, null, null, null, P.f_2.b(1815836541, new OverlayBridge(this.isLoading, 2), composer), composer, 805306368, 490);
        }
        return Unit.INSTANCE;
    }
}
