/*
 * Supplies the bodies of many small pieces of screen content from one class. Each static field is
 * an instance with a fixed index from 0 to 14, and invoke switches on that index. Every case first
 * checks the changed flags and may return early; otherwise it makes a fixed run of calls that ends
 * in a text call. Three cases build vector icons on first use and keep them in static fields of
 * other classes so that later calls reuse them. The Lambdas classes in this package wrap these
 * instances in P.a_2 values.
 */
package app.jarvis.ui;

import E.a1_2;

import H.W0_2;

import a0.S_2;

import app.jarvis.theme.AppColors;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Each instance holds nothing but its final index, so one shared static instance can serve every
 * wrapper that refers to it.
 */
public final class ComposableContent implements Function3 {
    public static final ComposableContent addMemoryButton = new ComposableContent(6);
    public static final ComposableContent cancelSkillButton = new ComposableContent(10);
    public static final ComposableContent cancelMemoryButton = new ComposableContent(5);
    public static final ComposableContent changeApiKeyButton = new ComposableContent(12);
    public static final ComposableContent createApiKeyButton = new ComposableContent(11);
    public static final ComposableContent deleteApiKeyButton = new ComposableContent(13);
    /**
     * Indices do not follow field order, and dismissButton's 14 is the largest index, with no case
     * of its own.
     */
    public static final ComposableContent dismissButton = new ComposableContent(14);
    public static final ComposableContent emptyMemoryItem = new ComposableContent(7);
    public static final ComposableContent liveScreenButton = new ComposableContent(1);
    public static final ComposableContent memoryHeader = new ComposableContent(3);
    public static final ComposableContent saveSkillButton = new ComposableContent(9);
    public static final ComposableContent saveMemoryButton = new ComposableContent(4);
    public static final ComposableContent addSkillButton = new ComposableContent(8);
    public static final ComposableContent stopButton = new ComposableContent(2);
    public static final ComposableContent voiceLiveButton = new ComposableContent(0);
    public final int index;

    /**
     * The constructor is public and accepts any int, but only 0 to 13 select a specific case.
     */
    public ComposableContent(int index) {
        this.index = index;
    }

    /**
     * The casts throw ClassCastException unless composerArg is an H.p_2 and changedArg is a
     * Number.
     */
    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        // The same T.l_2.a value is the base passed to every layout helper call below.
        T.l_2 modifier = T.l_2.a;
        Unit unit = Unit.INSTANCE;
        H.p_2 composer = (H.p_2) composerArg;
        // Only bits 0x10 and 0x01 of changed matter to the skip test in each case.
        int changed = ((Number) changedArg).intValue();
        // Each case renders one body; when nothing changed and the composer may skip, it skips.
        switch (this.index) {
            case 0: {
                // The test holds only when bit 0x10 is set and bit 0x01 is clear: changed 16 gives
                // 16 and may skip, while 17 gives 17 and 0 gives 0, so both of those render.
                if ((changed & 0x11) == 16 && composer.B()) {
                    // composer.P() is called only on this early-return path.
                    composer.P();
                    return unit;
                }
                // The icon comes from a.a_2.E() on every call, unlike cases 1, 2 and 11, which
                // cache theirs.
                E.Q_2.a(a.a_2.E(), null, androidx.compose.foundation.layout.c_2.h(modifier, 18), 0L, composer, 432, 8);
                r.c_2.a(composer, androidx.compose.foundation.layout.c_2.h(modifier, 6));
                // Like case 2 and unlike case 1, this text call passes G0.l_2.i along with the
                // flag values 196614 and 131038 instead of null, 6 and 131070.
                a1_2.b("Voice Live", null, 0L, 0L, null, G0.l_2.i, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
                return unit;
            }
            case 1: {
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                    return unit;
                }
                // The cache lives in the static field E1.x_2.d outside this class, so it persists
                // across calls and across instances.
                g0.f_2 screenShareIcon = E1.x_2.d;
                // build the icon once and cache it
                if (screenShareIcon == null) {
                    g0.e_2 builder = new g0.e_2("Filled.ScreenShare", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int defaultFillType = g0.G_2.a;
                    S_2 fill = new S_2(a0.u_2.b);
                    W0_2 path = new W0_2(1);
                    path.h(20.0F, 18.0F);
                    path.c(1.1F, 0.0F, 1.99F, -0.9F, 1.99F, -2.0F);
                    path.f(22.0F, 6.0F);
                    path.c(0.0F, -1.11F, -0.9F, -2.0F, -2.0F, -2.0F);
                    path.f(4.0F, 4.0F);
                    path.c(-1.11F, 0.0F, -2.0F, 0.89F, -2.0F, 2.0F);
                    path.l(10.0F);
                    path.c(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
                    path.f(0.0F, 18.0F);
                    path.l(2.0F);
                    path.e(24.0F);
                    path.l(-2.0F);
                    path.e(-4.0F);
                    path.a();
                    path.h(13.0F, 14.47F);
                    path.l(-2.19F);
                    path.c(-2.78F, 0.0F, -4.61F, 0.85F, -6.0F, 2.72F);
                    path.c(0.56F, -2.67F, 2.11F, -5.33F, 6.0F, -5.87F);
                    path.f(13.0F, 7.0F);
                    path.g(4.0F, 3.73F);
                    path.g(-4.0F, 3.74F);
                    path.a();
                    // The path is attached to the builder before builder.b() runs, so the cached
                    // icon already contains both closed subpaths.
                    g0.e_2.a(builder, path.d, fill);
                    screenShareIcon = builder.b();
                    E1.x_2.d = screenShareIcon;
                }
                // Case 1 passes 18 and 6 to its two layout helper calls, the same values as cases
                // 0 and 2; cases 6, 8 and 11 use 16 with 4 or 8.
                E.Q_2.a(screenShareIcon, null, androidx.compose.foundation.layout.c_2.h(modifier, 18), 0L, composer, 432, 8);
                r.c_2.a(composer, androidx.compose.foundation.layout.c_2.h(modifier, 6));
                a1_2.b("Live + Layar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return unit;
            }
            case 2: {
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                    return unit;
                }
                // This case caches in S1.a_2.f, a different field of the same class that case 11
                // uses through S1.a_2.d.
                g0.f_2 stopIcon = S1.a_2.f;
                // build the icon once and cache it
                if (stopIcon == null) {
                    g0.e_2 builder = new g0.e_2("Filled.Stop", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int defaultFillType = g0.G_2.a;
                    S_2 fill = new S_2(a0.u_2.b);
                    // The stop icon is given as a list of path nodes ending in g0.j_2.c, rather
                    // than built through W0_2 as in cases 1 and 11.
                    ArrayList list = new ArrayList<>(32);
                    list.add(new g0.n_2(6.0F, 6.0F));
                    list.add(new g0.t_2(12.0F));
                    list.add(new g0.z_2(12.0F));
                    list.add(new g0.l_2(6.0F));
                    list.add(g0.j_2.c);
                    g0.e_2.a(builder, list, fill);
                    // builder.b() runs only on the first build, and its result goes to both the
                    // local variable and the shared field.
                    stopIcon = builder.b();
                    S1.a_2.f = stopIcon;
                }
                E.Q_2.a(stopIcon, null, androidx.compose.foundation.layout.c_2.h(modifier, 18), 0L, composer, 432, 8);
                r.c_2.a(composer, androidx.compose.foundation.layout.c_2.h(modifier, 6));
                a1_2.b("Stop EXAMPLEAPP", null, 0L, 0L, null, G0.l_2.i, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
                return unit;
            }
            case 3: {
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                    return unit;
                }
                // Case 3 gives explicit sizes and colors: 22 with textPrimary for the first text
                // and 13 with textSecondary for the second. Most other cases pass 0L for both.
                long titleSize = a.a_2.I(22);
                G0.l_2 bold = G0.l_2.i;
                a1_2.b("Memori & Second Brain", null, AppColors.textPrimary, titleSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
                // This is the only place that calls c_2.c instead of c_2.h, here with 4 between
                // the two texts.
                r.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 4));
                long bodySize = a.a_2.I(13);
                a1_2.b("JARVIS otomatis membaca memori dan catatan ini sebagai konteks saat ngobrol denganmu.", null, AppColors.textSecondary, bodySize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
                return unit;
            }
            case 4: {
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                    return unit;
                }
                a1_2.b("Simpan", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return unit;
            }
            case 5: {
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                    return unit;
                }
                a1_2.b("Batal", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return unit;
            }
            case 6: {
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                    return unit;
                }
                // Cases 6 and 8 share the icon from S1.a_2.z() and the values 16 and 4, and differ
                // only in their text.
                E.Q_2.a(S1.a_2.z(), null, androidx.compose.foundation.layout.c_2.h(modifier, 16), 0L, composer, 432, 8);
                r.c_2.a(composer, androidx.compose.foundation.layout.c_2.h(modifier, 4));
                a1_2.b("Tambah", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return unit;
            }
            // The size 13 and AppColors.textSecondary here match the second text of case 3.
            case 7: {
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                    return unit;
                }
                long bodySize = a.a_2.I(13);
                a1_2.b("Belum ada memori. Kamu bisa bilang langsung ke JARVIS: \"Ingat ya, aku kerja sebagai developer Android\".", null, AppColors.textSecondary, bodySize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
                return unit;
            }
            case 8: {
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                    return unit;
                }
                E.Q_2.a(S1.a_2.z(), null, androidx.compose.foundation.layout.c_2.h(modifier, 16), 0L, composer, 432, 8);
                r.c_2.a(composer, androidx.compose.foundation.layout.c_2.h(modifier, 4));
                a1_2.b("Tambah Skill", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return unit;
            }
            // Case 9 passes the same text as case 4, and case 10 the same text as case 5 and the
            // default branch.
            case 9: {
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                    return unit;
                }
                a1_2.b("Simpan", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return unit;
            }
            case 10: {
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                    return unit;
                }
                a1_2.b("Batal", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return unit;
            }
            case 11: {
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                    return unit;
                }
                // Case 11 caches in S1.a_2.d while case 2 uses S1.a_2.f, so the two cases keep
                // separate icons.
                g0.f_2 openInNewIcon = S1.a_2.d;
                // build the icon once and cache it
                if (openInNewIcon == null) {
                    g0.e_2 builder = new g0.e_2("Filled.OpenInNew", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int defaultFillType = g0.G_2.a;
                    S_2 fill = new S_2(a0.u_2.b);
                    W0_2 path = new W0_2(1);
                    path.h(19.0F, 19.0F);
                    path.d(5.0F);
                    path.k(5.0F);
                    path.e(7.0F);
                    path.k(3.0F);
                    path.d(5.0F);
                    path.c(-1.11F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                    path.l(14.0F);
                    path.c(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
                    path.e(14.0F);
                    path.c(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    path.l(-7.0F);
                    path.e(-2.0F);
                    path.l(7.0F);
                    path.a();
                    path.h(14.0F, 3.0F);
                    path.l(2.0F);
                    path.e(3.59F);
                    path.g(-9.83F, 9.83F);
                    path.g(1.41F, 1.41F);
                    path.f(19.0F, 6.41F);
                    path.k(10.0F);
                    path.e(2.0F);
                    path.k(3.0F);
                    path.e(-7.0F);
                    path.a();
                    g0.e_2.a(builder, path.d, fill);
                    openInNewIcon = builder.b();
                    S1.a_2.d = openInNewIcon;
                }
                E.Q_2.a(openInNewIcon, null, androidx.compose.foundation.layout.c_2.h(modifier, 16), 0L, composer, 432, 8);
                // Case 11 is the only one that passes 8 to its second layout helper call.
                r.c_2.a(composer, androidx.compose.foundation.layout.c_2.h(modifier, 8));
                a1_2.b("Buat API Key di Google AI Studio", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return unit;
            }
            case 12: {
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                    return unit;
                }
                a1_2.b("Ganti API Key", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return unit;
            }
            // The color argument comes with different flag values, 390 and 131066, than the 6 and
            // 131070 used by the plain text cases.
            case 13: {
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                    return unit;
                }
                // This is the only label here given AppColors.danger.
                a1_2.b("Hapus Key", null, AppColors.danger, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
                return unit;
            }
            // dismissButton (index 14) reaches this branch, as does any constructor index outside
            // 0 to 13; it passes the same text as cases 5 and 10.
            default: {
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                    return unit;
                }
                a1_2.b("Batal", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return unit;
            }
        }
    }
}
