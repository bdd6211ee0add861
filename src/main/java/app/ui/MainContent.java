/*
 * Builds the app's main Compose content, with the id choosing which layer an instance draws. Id 0
 * reads ApiKeyStore.hasKeyFlow as state and shows the API key screen while it is false. Otherwise
 * it shows a K0_2.a layout whose two slots get TabStateContent and SettingsScreenContent, both
 * sharing one remembered tab value. Any other id wraps a fresh id-0 instance, built from the same
 * three fields, in AppTheme.apply.
 */
package app.ui;

import app.jarvis.data.ApiKeyStore;

import app.jarvis.ui.DeferredAction;
import app.jarvis.ui.SettingsScreenContent;
import app.jarvis.ui.TabStateContent;

import app.shared.SharedUi;

import app.storage.NoteStore;

import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import E.K0_2;

import H.X0_2;
import H.g0_2;
import H.l_2;
import H.W_2;
import H.d_2;
import H.p_2;

import P.f_2;

import com.brimelix.android.MainActivity;

public final class MainContent implements Function2 {
    public final int id;
    public final MainActivity activity;
    public final NoteStore noteStore;
    public final ApiKeyStore apiKeyStore;

    public MainContent(ApiKeyStore apiKeyStore, MainActivity mainActivity, NoteStore noteStore, int i) {
        this.id = i;
        this.apiKeyStore = apiKeyStore;
        this.activity = mainActivity;
        this.noteStore = noteStore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.id) {
            case 0:
                p_2 composer = (p_2) obj;
                // The body runs unless the low two bits of the second argument equal 2 and B()
                // returns true, in which case P() is called instead; e.g. 6 gives 6 & 3 = 2 so B()
                // decides, while 48 gives 0 and the body runs.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.B()) {
                    ApiKeyStore apiKeyStore = this.apiKeyStore;
                    X0_2 hasKeyState = d_2.t(apiKeyStore.hasKeyFlow, composer);
                    // Remembered selected tab index
                    composer.U(802777061);
                    Object remembered = composer.K();
                    W_2 emptySlot = l_2.a;
                    // A new value from d_2.H(0) is made and passed to d0 only when K() returns the
                    // l_2.a sentinel; otherwise the object K() returns is reused, so only the
                    // first one starts from 0.
                    if (remembered == emptySlot) {
                        remembered = d_2.H(0);
                        composer.d0(remembered);
                    }
                    g0_2 tabState = (g0_2) remembered;
                    composer.p(false);
                    // In both branches below every U call is matched by a p(false) before the
                    // branch ends, as with the pair around the tab value above; changing one
                    // without the other breaks that balance.
                    if (!((Boolean) hasKeyState.getValue()).booleanValue()) {
                        composer.U(-883642498);
                        composer.U(802783169);
                        Object rememberedAction = composer.K();
                        if (rememberedAction == emptySlot) {
                            // DeferredAction(2) is kept the same way, so apiKeyScreen gets the
                            // object K() returns rather than a new one on each run.
                            rememberedAction = new DeferredAction(2);
                            composer.d0(rememberedAction);
                        }
                        composer.p(false);
                        SharedUi.apiKeyScreen(apiKeyStore, (Function0) rememberedAction, composer, 48);
                        composer.p(false);
                    } else {
                        composer.U(-883293097);
                        // The same tabState object goes to both TabStateContent (with 5) and
                        // SettingsScreenContent, so the two slots work on one shared tab value.
                        K0_2.a(null, null, f_2.b(-348460737, new TabStateContent(tabState, 5), composer), null, null, 0, AppTheme.backgroundColor, 0L, null, f_2.b(-1627112139, new SettingsScreenContent(this.activity, apiKeyStore, this.noteStore, tabState), composer), composer, 806879616);
                        composer.p(false);
                    }
                } else {
                    composer.P();
                    break;
                }
                break;
            default:
                p_2 composer2 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.B()) {
                    NoteStore noteStore = this.noteStore;
                    ApiKeyStore store = this.apiKeyStore;
                    MainActivity mainActivity = this.activity;
                    // Any id but 0 ends up here: a new id-0 MainContent is created on each run of
                    // this body, wrapped by f_2.b under its key, and passed to AppTheme.apply with
                    // 6.
                    AppTheme.apply(f_2.b(1349824712, new MainContent(store, mainActivity, noteStore, 0), composer2), composer2, 6);
                    break;
                } else {
                    composer2.P();
                    break;
                }
        }
        return unit;
    }
}
