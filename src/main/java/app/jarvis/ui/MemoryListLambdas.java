/*
 * Draws the header row for one of two lists: a title holding the current size of items, and a
 * button whose click action is a FlagResetAction over addDialogOpen, kept by the composer between
 * passes. Selector 0 nests an icon, a spacer and the title in an inner group and uses
 * MemoryTabLambdas.addMemoryLambda as the button content. Any other selector puts a spacer above a
 * single row, with the title as a direct child, and uses addSkillLambda.
 */
package app.jarvis.ui;

import E.E0_2;
import E.a1_2;

import H.c0_2;
import H.n0_2;

import androidx.compose.foundation.layout.FillElement;

import java.util.List;

import app.jarvis.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Two header rows: selector 0 gives the "Memori" header, and any other value gives "Skills &
 * Catatan". Both count items, the list the header is for (the skills list for selector 1), and
 * addDialogOpen is that header's add-dialog flag.
 */
public final class MemoryListLambdas implements Function3 {
    public final int selector;
    /**
     * items must hold a List, and its size is read on every pass through the non-skipped branch,
     * so a change in the list's length shows up in the title.
     */
    public final c0_2 items;
    /**
     * addDialogOpen is never read or written here; it is only captured into the FlagResetAction
     * that the button runs.
     */
    public final c0_2 addDialogOpen;

    public MemoryListLambdas(c0_2 items, c0_2 addDialogOpen, int i) {
        this.selector = i;
        this.items = items;
        this.addDialogOpen = addDialogOpen;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        // Only 0 is special-cased, so 1, 2 or any other value draws the second header.
        switch (this.selector) {
            case 0:
                {
                    H.p_2 $composer = (H.p_2) o2;
                    int i = ((Number) o3).intValue();
                    // Skip when nothing changed and the composer allows skipping
                    if ((i & 0x11) == 16 && $composer.B()) {
                        $composer.P();
                    } else {
                        T.l_2 modifier38 = T.l_2.a;
                        FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
                        r.e_2 horizontalArrangement = r.j_2.e;
                        T.f_2 verticalAlignment = T.b_2.n;
                        // The outer row uses arrangement r.j_2.e, vertical alignment T.b_2.n and
                        // flag 54 over the full width. The second header builds its row from the
                        // same arrangement and flag.
                        r.P_2 rowPolicy = r.O_2.a(horizontalArrangement, verticalAlignment, $composer, 54);
                        int i2 = $composer.P_3;
                        n0_2 currentComposition2 = $composer.m();
                        T.o_2 materialized37 = T.a_2.d($composer, fillMaxWidth);
                        s0.n_2 constructor = s0.i_2.b;
                        // X() starts the node, then O picks between l(constructor) and g0(), and
                        // only after that are the measure policy, locals, key hash and modifier
                        // set through P. The inner group below repeats this order with its own i3.
                        $composer.X();
                        if ($composer.O) {
                            $composer.l(constructor);
                        } else {
                            $composer.g0();
                        }
                        s0.h_2 setMeasurePolicy = s0.i_2.e;
                        H.d_2.P($composer, setMeasurePolicy, rowPolicy);
                        s0.h_2 setLocals = s0.i_2.d;
                        H.d_2.P($composer, setLocals, currentComposition2);
                        s0.h_2 setKeyHash = s0.i_2.f;
                        if ($composer.O || !Intrinsics.areEqual($composer.K(), i2)) {
                            B.m_2.p(i2, $composer, i2, setKeyHash);
                        }
                        s0.h_2 setModifier = s0.i_2.c;
                        H.d_2.P($composer, setModifier, materialized37);
                        // columnPolicy comes from the same r.O_2.a call as rowPolicy, here with
                        // r.j_2.a and flag 48. It lays out the inner group of icon, spacer and
                        // title, which the second header does not have.
                        r.P_2 columnPolicy = r.O_2.a(r.j_2.a, verticalAlignment, $composer, 48);
                        int i3 = $composer.P_3;
                        n0_2 currentComposition3 = $composer.m();
                        T.o_2 materialized38 = T.a_2.d($composer, modifier38);
                        $composer.X();
                        if ($composer.O) {
                            $composer.l(constructor);
                        } else {
                            $composer.g0();
                        }
                        H.d_2.P($composer, setMeasurePolicy, columnPolicy);
                        H.d_2.P($composer, setLocals, currentComposition3);
                        if ($composer.O || !Intrinsics.areEqual($composer.K(), i3)) {
                            B.m_2.p(i3, $composer, i3, setKeyHash);
                        }
                        H.d_2.P($composer, setModifier, materialized38);
                        g0.f_2 memoryIcon = a.a_2.F();
                        long iconColor = AppColors.highlight;
                        E.Q_2.a(memoryIcon, null, androidx.compose.foundation.layout.c_2.h(modifier38, 20), iconColor, $composer, 3504, 0);
                        r.c_2.a($composer, androidx.compose.foundation.layout.c_2.h(modifier38, 6));
                        // Example: a list of 5 gives "Memori (5)", and an empty list gives "Memori
                        // (0)". A null value fails here with NullPointerException, and a non-List
                        // value fails with ClassCastException.
                        String title = "Memori (" + ((List) items.getValue()).size() + ")";
                        G0.l_2 titleWeight = G0.l_2.i;
                        long fontSize = a.a_2.I(16);
                        a1_2.b(title, null, AppColors.textPrimary, fontSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 200064, 0, 131026);
                        // This p(true) follows the inner group's children, and the final p(true)
                        // follows the outer row's. The button therefore sits beside the inner
                        // group, directly in the outer row.
                        $composer.p(true);
                        // U(726925941) and the p(false) below bracket the cached action. The
                        // action is built over addDialogOpen only when K() returns H.l_2.a, and
                        // reused after that.
                        $composer.U(726925941);
                        Object $this$invoke13 = $composer.K();
                        if ($this$invoke13 == H.l_2.a) {
                            // Both headers build FlagResetAction over their add-dialog flag and
                            // differ only in this number, 3 here and 4 below, and in their button
                            // content.
                            $this$invoke13 = new FlagResetAction(addDialogOpen, 3);
                            $composer.d0($this$invoke13);
                        }
                        Function0 launcher = (Function0) $this$invoke13;
                        $composer.p(false);
                        // The content is the shared static addMemoryLambda field, so only the
                        // cached launcher and the composer differ between passes; no content
                        // lambda is built here.
                        E0_2.f(launcher, null, false, null, null, null, null, null, null, MemoryTabLambdas.addMemoryLambda, $composer, 805306374);
                        $composer.p(true);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    H.p_2 $composer = (H.p_2) o2;
                    int i = ((Number) o3).intValue();
                    if ((i & 0x11) == 16 && $composer.B()) {
                        $composer.P();
                    } else {
                        // The second header opens with a spacer from c_2.c(T.l_2.a, 4) before its
                        // row, which the first header lacks.
                        r.c_2.a($composer, androidx.compose.foundation.layout.c_2.c(T.l_2.a, 4));
                        FillElement modifier85 = androidx.compose.foundation.layout.c_2.a;
                        // There is only one node setup here, so the title and button are both
                        // direct children of this row, and a single p(true) at the end follows
                        // them.
                        r.P_2 rowPolicy = r.O_2.a(r.j_2.e, T.b_2.n, $composer, 54);
                        int i2 = $composer.P_3;
                        n0_2 currentComposition4 = $composer.m();
                        T.o_2 materializedModifier = T.a_2.d($composer, modifier85);
                        s0.n_2 constructor = s0.i_2.b;
                        $composer.X();
                        if ($composer.O) {
                            $composer.l(constructor);
                        } else {
                            $composer.g0();
                        }
                        H.d_2.P($composer, s0.i_2.e, rowPolicy);
                        H.d_2.P($composer, s0.i_2.d, currentComposition4);
                        s0.h_2 setKeyHash = s0.i_2.f;
                        if ($composer.O || !Intrinsics.areEqual($composer.K(), i2)) {
                            B.m_2.p(i2, $composer, i2, setKeyHash);
                        }
                        H.d_2.P($composer, s0.i_2.c, materializedModifier);
                        // Example: two entries give "Skills & Catatan (2)", and an empty list
                        // gives "Skills & Catatan (0)".
                        String title = "Skills & Catatan (" + ((List) items.getValue()).size() + ")";
                        G0.l_2 titleWeight = G0.l_2.i;
                        long fontSize = a.a_2.I(16);
                        a1_2.b(title, null, AppColors.textPrimary, fontSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 200064, 0, 131026);
                        // This uses the same cache sequence as the first header, under its own U
                        // number 726999988 and with 4 as the FlagResetAction number.
                        $composer.U(726999988);
                        Object $this$invoke24 = $composer.K();
                        if ($this$invoke24 == H.l_2.a) {
                            $this$invoke24 = new FlagResetAction(addDialogOpen, 4);
                            $composer.d0($this$invoke24);
                        }
                        Function0 launcher = (Function0) $this$invoke24;
                        $composer.p(false);
                        // The content here is MemoryTabLambdas.addSkillLambda, whereas case 0 uses
                        // addMemoryLambda.
                        E0_2.f(launcher, null, false, null, null, null, null, null, null, MemoryTabLambdas.addSkillLambda, $composer, 805306374);
                        $composer.p(true);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
