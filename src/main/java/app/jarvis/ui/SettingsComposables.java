/*
 * Three composable bodies share this class, and each reads the single captured value as a
 * different type. Selector 0 treats it as a String folder path and draws the folder button's
 * label. Selector 1 treats it as an Android Context and draws the key-setup card, whose button
 * runs a SettingsLauncher. Any other selector treats it as a g0_2 and draws three navigation
 * items. Each body checks the int in o3 before drawing, and builds its click actions only when the
 * U, K, d0 and p(false) sequence finds none cached.
 */
package app.jarvis.ui;

import E.E0_2;
import E.a1_2;

import H.W_2;
import H.g0_2;
import H.n0_2;

import a0.S_2;

import android.content.Context;

import java.util.ArrayList;

import app.ui.ScreenTabs;
import app.ui.TabSelectAction;
import app.jarvis.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SettingsComposables implements Function3 {
    public final int selector;
    /**
     * captured holds a String for selector 0, a Context for 1 and a g0_2 for every other selector,
     * whatever the constructor's parameter is called. Another type fails the cast in that branch.
     */
    public final Object captured;

    public SettingsComposables(Object capturedFolderPath, int i) {
        this.selector = i;
        this.captured = capturedFolderPath;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        // folderPathStr holds H.l_2.a, the value each cached lookup compares K() against before it
        // builds a new action.
        W_2 folderPathStr = H.l_2.a;
        Unit unit = Unit.INSTANCE;
        Object folderPath = this.captured;
        // 0 and 1 are special-cased, and every other value, including 2, draws the navigation
        // items.
        switch (this.selector) {
            case 0:
                {
                    H.p_2 $composer = (H.p_2) o2;
                    int i = ((Number) o3).intValue();
                    // Skip when nothing changed and the composer allows skipping
                    if ((i & 0x11) == 16 && $composer.B()) {
                        $composer.P();
                    } else {
                        // Example: null or "  " gives "Pilih Folder Second Brain", and any
                        // non-blank path gives "Ganti Folder". FolderCardLambdas applies the same
                        // blank test to its status line, so the label and the status always agree.
                        a1_2.b(((String) folderPath) != null && !StringsKt.isBlank(((String) folderPath)) ? "Ganti Folder" : "Pilih Folder Second Brain", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                    }
                    return unit;
                }
            case 1:
                {
                    H.p_2 $composer = (H.p_2) o2;
                    int i = ((Number) o3).intValue();
                    if ((i & 0x11) == 16 && $composer.B()) {
                        $composer.P();
                    } else {
                        T.l_2 modifier88 = T.l_2.a;
                        // This card repeats the folder card's column-then-row node setup, with
                        // padding 18 in place of 16.
                        T.o_2 contentPaddingedModifier8 = androidx.compose.foundation.layout.b_2.f(modifier88, 18);
                        r.t_2 materialized88 = r.r_2.a(r.j_2.c, T.b_2.o, $composer, 0);
                        int i2 = $composer.P_3;
                        n0_2 currentComposition3 = $composer.m();
                        T.o_2 cardModifier = T.a_2.d($composer, contentPaddingedModifier8);
                        s0.n_2 constructor = s0.i_2.b;
                        $composer.X();
                        if ($composer.O) {
                            $composer.l(constructor);
                        } else {
                            $composer.g0();
                        }
                        s0.h_2 setMeasurePolicy = s0.i_2.e;
                        H.d_2.P($composer, setMeasurePolicy, materialized88);
                        s0.h_2 setLocals = s0.i_2.d;
                        H.d_2.P($composer, setLocals, currentComposition3);
                        s0.h_2 setKeyHash = s0.i_2.f;
                        // setKeyHash runs only when O is true or K() differs from
                        // i2. Otherwise the stored value is left alone.
                        if ($composer.O || !Intrinsics.areEqual($composer.K(), i2)) {
                            B.m_2.p(i2, $composer, i2, setKeyHash);
                        }
                        s0.h_2 setModifier = s0.i_2.c;
                        H.d_2.P($composer, setModifier, cardModifier);
                        T.f_2 verticalAlignment = T.b_2.n;
                        r.P_2 rowPolicy = r.O_2.a(r.j_2.a, verticalAlignment, $composer, 48);
                        int i3 = $composer.P_3;
                        n0_2 currentComposition4 = $composer.m();
                        T.o_2 rowModifier = T.a_2.d($composer, modifier88);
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
                        // Shield icon, built once and cached
                        g0.f_2 imageVector = E1.x_2.e;
                        if (imageVector == null) {
                            g0.e_2 builder = new g0.e_2("Filled.Shield", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = g0.G_2.a;
                            S_2 defaultFillType3 = new S_2(a0.u_2.b);
                            ArrayList listOf = new ArrayList(32);
                            listOf.add(new g0.n_2(12.0F, 1.0F));
                            listOf.add(new g0.m_2(3.0F, 5.0F));
                            listOf.add(new g0.z_2(6.0F));
                            listOf.add(new g0.s_2(0.0F, 5.55F, 3.84F, 10.74F, 9.0F, 12.0F));
                            listOf.add(new g0.s_2(5.16F, -1.26F, 9.0F, -6.45F, 9.0F, -12.0F));
                            listOf.add(new g0.A_2(5.0F));
                            listOf.add(new g0.u_2(-9.0F, -4.0F));
                            listOf.add(g0.j_2.c);
                            g0.e_2.a(builder, listOf, defaultFillType3);
                            imageVector = builder.b();
                            E1.x_2.e = imageVector;
                        }
                        long iconColor = AppColors.accent;
                        E.Q_2.a(imageVector, null, androidx.compose.foundation.layout.c_2.h(modifier88, 20), iconColor, $composer, 3504, 0);
                        // spacing 8 is used twice: as the gap after the icon inside the row, and
                        // as the gap below the row in the column.
                        float spacing = 8;
                        r.c_2.a($composer, androidx.compose.foundation.layout.c_2.h(modifier88, spacing));
                        G0.l_2 titleWeight = G0.l_2.h;
                        a1_2.b("Bring Your Own Key (BYOK)", null, AppColors.textPrimary, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 196998, 0, 131034);
                        // This p(true) follows the row's children, so the description text, the 12
                        // spacer and the button that follow sit directly in the column.
                        $composer.p(true);
                        r.c_2.a($composer, androidx.compose.foundation.layout.c_2.c(modifier88, spacing));
                        long fontSize = a.a_2.I(13);
                        // The description uses size 13, AppColors.textSecondary, and a second
                        // size, 19, from a.a_2.I passed further along the argument list.
                        a1_2.b("Gunakan Gemini API Key milikmu sendiri dari Google AI Studio. Key disimpan terenkripsi langsung di HP ini (Android Keystore) dan tidak pernah dikirim ke server pihak ketiga.", null, AppColors.textSecondary, fontSize, null, null, null, 0L, null, null, a.a_2.I(19), 0, false, 0, 0, null, null, $composer, 3462, 6, 130034);
                        r.c_2.a($composer, androidx.compose.foundation.layout.c_2.c(modifier88, 12));
                        $composer.U(1445208338);
                        // The Context cast runs only in the non-skipped branch, so a captured
                        // value of another type fails only when this card is actually drawn.
                        Context context = (Context) folderPath;
                        boolean contextChanged = $composer.h(context);
                        Object $this$invoke88 = $composer.K();
                        // The launcher is rebuilt when K() returns folderPathStr and also whenever
                        // h(context) returns true. The tab actions below check only K().
                        if (contextChanged || $this$invoke88 == folderPathStr) {
                            $this$invoke88 = new SettingsLauncher(context, 0);
                            $composer.d0($this$invoke88);
                        }
                        Function0 launcher = (Function0) $this$invoke88;
                        $composer.p(false);
                        // The button content is the shared ApiKeySetupLambdas.createApiKeyLambda
                        // and is not built per call.
                        E0_2.e(launcher, androidx.compose.foundation.layout.c_2.a, false, null, null, null, null, null, null, ApiKeySetupLambdas.createApiKeyLambda, $composer, 805306416, 508);
                        $composer.p(true);
                    }
                    return unit;
                }
            default:
                {
                    // Only this branch reads o1. It must be an r.Q_2, and the same value is passed
                    // as the first argument to each of the three items.
                    r.Q_2 NavigationBar = (r.Q_2) o1;
                    H.p_2 $composer = (H.p_2) o2;
                    int i = ((Number) o3).intValue();
                    // When neither 2 nor 4 is set in i (mask 6), one of them is added from
                    // f(NavigationBar): 4 when f returns true and 2 otherwise.
                    if ((i & 6) == 0) {
                        i |= $composer.f(NavigationBar) ? 4 : 2;
                    }
                    // Worked example: i = 16 with f false becomes 18, and 0x13 & 18 = 18, so B()
                    // decides whether to skip. With f true, i becomes 20, and 0x13 & 20 = 16, so
                    // the items are drawn.
                    if ((0x13 & i) == 18 && $composer.B()) {
                        $composer.P();
                    } else {
                        g0_2 tabState = (g0_2) folderPath;
                        // Each item is selected when g() equals its index, 0, 1 or 2, and its
                        // TabSelectAction is built with that same index.
                        boolean selected = tabState.g() == 0;
                        $composer.U(1557187380);
                        Object $this$invoke89 = $composer.K();
                        // Each tab action is built only when K() returns folderPathStr, and each
                        // sits under its own U number.
                        if ($this$invoke89 == folderPathStr) {
                            $this$invoke89 = new TabSelectAction(tabState, 0);
                            $composer.d0($this$invoke89);
                        }
                        Function0 onSelect = (Function0) $this$invoke89;
                        $composer.p(false);
                        P.a_2 liveIconContent = ScreenTabs.liveIconContent;
                        P.a_2 liveLabelContent = ScreenTabs.liveLabelContent;
                        // itemFlags keeps the 0xe bits of i and adds 0x180d80. For example, i = 20
                        // gives 4 | 0x180d80 = 0x180d84. All three items receive this same value.
                        int itemFlags = i & 0xe | 0x180d80;
                        E.g0_2.b(NavigationBar, selected, onSelect, liveIconContent, null, false, liveLabelContent, false, null, null, $composer, itemFlags);
                        // The second and third items follow the first's pattern and differ only in
                        // index, U number, and the ScreenTabs icon and label pair. They are passed
                        // to E.g0_2.b in that order.
                        boolean selected2 = tabState.g() == 1;
                        $composer.U(1557199636);
                        Object $this$invoke95 = $composer.K();
                        if ($this$invoke95 == folderPathStr) {
                            $this$invoke95 = new TabSelectAction(tabState, 1);
                            $composer.d0($this$invoke95);
                        }
                        Function0 onSelect2 = (Function0) $this$invoke95;
                        $composer.p(false);
                        E.g0_2.b(NavigationBar, selected2, onSelect2, ScreenTabs.memoriIconContent, null, false, ScreenTabs.memoriLabelContent, false, null, null, $composer, itemFlags);
                        boolean selected3 = tabState.g() == 2;
                        $composer.U(1557212052);
                        Object $this$invoke101 = $composer.K();
                        if ($this$invoke101 == folderPathStr) {
                            $this$invoke101 = new TabSelectAction(tabState, 2);
                            $composer.d0($this$invoke101);
                        }
                        Function0 onSelect3 = (Function0) $this$invoke101;
                        $composer.p(false);
                        E.g0_2.b(NavigationBar, selected3, onSelect3, ScreenTabs.settingsIconContent, null, false, ScreenTabs.settingsLabelContent, false, null, null, $composer, itemFlags);
                    }
                    return unit;
                }
        }
    }
}
