/*
 * Draws a card that shows the linked notes folder and a button for choosing it. Selector 1 draws
 * the outer card with AppColors.cardBackground and passes, as the card's content, a new
 * FolderCardLambdas with selector 0 over the same folderPath and onClick. Selector 0 fills that
 * card with a padded column holding four parts: a row with icon and title, a status line built
 * from folderPath, spacers, and a full-width button. The button calls onClick and takes its label
 * from SettingsComposables selector 0.
 */
package app.jarvis.ui;

import E.E0_2;
import E.a1_2;

import H.W0_2;
import H.n0_2;

import a0.S_2;

import androidx.compose.foundation.layout.FillElement;

import app.jarvis.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FolderCardLambdas implements Function3 {
    public final int selector;
    /**
     * folderPath may be null or blank, and both cases are treated as not connected, in the status
     * line here and in the button label.
     */
    public final String folderPath;
    /**
     * onClick is never called in this class: selector 1 hands it to the inner lambda, and selector
     * 0 hands it to the button.
     */
    public final Function0 onClick;

    public FolderCardLambdas(String capturedFolderPath, Function0 capturedOnClick, int i) {
        this.selector = i;
        this.folderPath = capturedFolderPath;
        this.onClick = capturedOnClick;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        Unit unit = Unit.INSTANCE;
        String folderText = this.folderPath;
        // Only 0 is special-cased, so 1 or any other value takes the outer-card branch.
        switch (this.selector) {
            case 0:
                {
                    H.p_2 $composer = (H.p_2) o2;
                    int i = ((Number) o3).intValue();
                    // Skip when nothing changed and the composer allows skipping
                    if ((i & 0x11) == 16 && $composer.B()) {
                        $composer.P();
                    } else {
                        T.l_2 modifier64 = T.l_2.a;
                        T.o_2 contentPaddingedModifier6 = androidx.compose.foundation.layout.b_2.f(modifier64, 16);
                        r.t_2 materialized64 = r.r_2.a(r.j_2.c, T.b_2.o, $composer, 0);
                        int i2 = $composer.P_3;
                        n0_2 currentComposition3 = $composer.m();
                        T.o_2 cardModifier = T.a_2.d($composer, contentPaddingedModifier6);
                        s0.n_2 constructor = s0.i_2.b;
                        // The same node sequence runs twice, first for the padded column and then
                        // for the row. Each run is X(), then l(constructor) when O is true or g0()
                        // otherwise, then P with the measure policy, the locals from m(), the key
                        // hash when needed, and the materialized modifier. Each run also saves P_3
                        // into i2 or i3 before the sequence starts.
                        $composer.X();
                        if ($composer.O) {
                            $composer.l(constructor);
                        } else {
                            $composer.g0();
                        }
                        s0.h_2 setMeasurePolicy = s0.i_2.e;
                        H.d_2.P($composer, setMeasurePolicy, materialized64);
                        s0.h_2 setLocals = s0.i_2.d;
                        H.d_2.P($composer, setLocals, currentComposition3);
                        s0.h_2 setKeyHash = s0.i_2.f;
                        if ($composer.O || !Intrinsics.areEqual($composer.K(), i2)) {
                            B.m_2.p(i2, $composer, i2, setKeyHash);
                        }
                        s0.h_2 setModifier = s0.i_2.c;
                        H.d_2.P($composer, setModifier, cardModifier);
                        T.f_2 verticalAlignment = T.b_2.n;
                        r.P_2 rowPolicy = r.O_2.a(r.j_2.a, verticalAlignment, $composer, 48);
                        int i3 = $composer.P_3;
                        n0_2 currentComposition4 = $composer.m();
                        T.o_2 rowModifier = T.a_2.d($composer, modifier64);
                        $composer.X();
                        if ($composer.O) {
                            $composer.l(constructor);
                        } else {
                            $composer.g0();
                        }
                        H.d_2.P($composer, setMeasurePolicy, rowPolicy);
                        H.d_2.P($composer, setLocals, currentComposition4);
                        if ($composer.O || !Intrinsics.areEqual($composer.K(), i3)) {
                            B.m_2.p(i3, $composer, i3, setKeyHash);
                        }
                        H.d_2.P($composer, setModifier, rowModifier);
                        // Open-folder icon, built once and cached
                        g0.f_2 imageVector2 = a.a_2.h;
                        if (imageVector2 == null) {
                            g0.e_2 builder = new g0.e_2("Filled.FolderOpen", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = g0.G_2.a;
                            S_2 defaultFillType3 = new S_2(a0.u_2.b);
                            W0_2 pathBuilder = new W0_2(1);
                            pathBuilder.h(20.0F, 6.0F);
                            pathBuilder.e(-8.0F);
                            pathBuilder.g(-2.0F, -2.0F);
                            pathBuilder.f(4.0F, 4.0F);
                            pathBuilder.c(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                            pathBuilder.f(2.0F, 18.0F);
                            pathBuilder.c(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                            pathBuilder.e(16.0F);
                            pathBuilder.c(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                            pathBuilder.f(22.0F, 8.0F);
                            pathBuilder.c(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                            pathBuilder.a();
                            pathBuilder.h(20.0F, 18.0F);
                            pathBuilder.f(4.0F, 18.0F);
                            pathBuilder.f(4.0F, 8.0F);
                            pathBuilder.e(16.0F);
                            pathBuilder.l(10.0F);
                            pathBuilder.a();
                            g0.e_2.a(builder, pathBuilder.d, defaultFillType3);
                            imageVector2 = builder.b();
                            a.a_2.h = imageVector2;
                        }
                        long iconColor = AppColors.accent;
                        E.Q_2.a(imageVector2, null, androidx.compose.foundation.layout.c_2.h(modifier64, 20), iconColor, $composer, 3504, 0);
                        // An 8-wide spacer from c_2.h separates the 20-wide icon from the title
                        // inside the row.
                        r.c_2.a($composer, androidx.compose.foundation.layout.c_2.h(modifier64, 8));
                        G0.l_2 titleWeight = G0.l_2.h;
                        a1_2.b("Folder Second Brain Lokal", null, AppColors.textPrimary, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 196998, 0, 131034);
                        // The two p(true) calls match the two node setups. This one follows the
                        // row's children, and the last one follows the column's children, so the
                        // spacers, status line and button sit in the column.
                        $composer.p(true);
                        r.c_2.a($composer, androidx.compose.foundation.layout.c_2.c(modifier64, 6));
                        // Example: null, "" or "   " give the long not-connected text, while
                        // "Notes" gives "Terhubung: Notes". SettingsComposables selector 0 applies
                        // the same blank test to pick the button label, so the two texts switch
                        // together.
                        String displayLabel = folderText == null || StringsKt.isBlank(folderText) ? "Belum dihubungkan. Pilih folder catatan (.md / .txt) atau Obsidian Vault di HP kamu." : "Terhubung: " + folderText;
                        long fontSize = a.a_2.I(12);
                        a1_2.b(displayLabel, null, AppColors.textSecondary, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3456, 0, 131058);
                        r.c_2.a($composer, androidx.compose.foundation.layout.c_2.c(modifier64, 10));
                        FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
                        // The label is a new SettingsComposables with selector 0 over the same
                        // folderText, built on every non-skipped pass and passed to P.f_2.b with
                        // the number 1005147845.
                        P.a_2 buttonContent = P.f_2.b(1005147845, new SettingsComposables(folderText, 0), $composer);
                        // fillMaxWidth is the element from c_2.a, the same one selector 1 passes
                        // as the card's modifier, and onClick goes straight through as the
                        // button's action.
                        E0_2.e(onClick, fillMaxWidth, false, null, null, null, null, null, null, buttonContent, $composer, 805306416, 508);
                        $composer.p(true);
                    }
                    return unit;
                }
            default:
                {
                    H.p_2 $composer = (H.p_2) o2;
                    int i = ((Number) o3).intValue();
                    if ((i & 0x11) == 16 && $composer.B()) {
                        $composer.P();
                    } else {
                        E.y_2 defaultCardColors = E0_2.g(AppColors.cardBackground, $composer);
                        w.d_2 cardShape = w.e_2.a(16);
                        // The card's content is this same class with selector 0, sharing
                        // folderText and onClick, so one class draws both the card and everything
                        // inside it.
                        E0_2.c(androidx.compose.foundation.layout.c_2.a, cardShape, defaultCardColors, null, null, P.f_2.b(1784168877, new FolderCardLambdas(folderText, onClick, 0), $composer), $composer, 196614);
                    }
                    return unit;
                }
        }
    }
}
