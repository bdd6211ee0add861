/*
 * Draws the inside of a card: a column with a title, one row for each entry of ApiKeyStore.models,
 * and a row with a grounding switch. Each model row compares selectedItem with its model id to set
 * its selected flag. A click on the row or on its C0_2.a control goes to a cached PreferenceSaver,
 * using mode 0 or 1. The switch row shows groundingEnabled and sends changes to a cached
 * OperatorActionHandler. The card never writes to either state holder itself. The node-emitting
 * sequence (X(), l or g0, the four H.d_2.P settings) repeats for each nested layout, and every one
 * is closed by its own composer.p(true).
 */
package app.jarvis.ui;

import E.C0_2;
import E.a1_2;

import H.X0_2;
import H.c0_2;
import H.n0_2;

import app.jarvis.data.ApiKeyStore;
import app.jarvis.theme.AppColors;

import androidx.compose.foundation.layout.FillElement;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

// Kartu pemilihan model Gemini Live + toggle Google Search Grounding.
public final class ModelSettingsCard implements Function3 {

    /**
     * The card only reads selectedItem and groundingEnabled, and passes them with store to the
     * click actions built below. It never assigns them itself.
     */
    public final ApiKeyStore store;
    public final c0_2 selectedItem;
    public final c0_2 groundingEnabled;

    public ModelSettingsCard(ApiKeyStore store, c0_2 selectedItem, c0_2 groundingEnabled) {
        this.store = store;
        this.selectedItem = selectedItem;
        this.groundingEnabled = groundingEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // invoke gets three arguments: the card receiver, the composer and a flags int.
        r.u_2 cardScope = (r.u_2) obj;
        H.p_2 composer = (H.p_2) obj2;
        int intValue = ((Number) obj3).intValue();
        // The card receiver is checked for null, under the parameter name "$this$Card".
        Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
        // The card is skipped only when the flags masked with 17 equal 16 and composer.B() is
        // true. Example: 16 & 17 = 16, which can skip; 17 & 17 = 17, which always draws.
        if ((intValue & 17) != 16 || !composer.B()) {
            T.l_2 modifier = T.l_2.a;
            T.o_2 paddedModifier = androidx.compose.foundation.layout.b_2.f(modifier, 16);
            r.d_2 columnArrangement = r.j_2.c;
            T.e_2 columnAlignment = T.b_2.o;
            r.t_2 columnMeasure = r.r_2.a(columnArrangement, columnAlignment, composer, 0);
            int keyHash = composer.P_3;
            n0_2 localMap = composer.m();
            T.o_2 columnModifier = T.a_2.d(composer, paddedModifier);
            s0.j_2.c.getClass();
            s0.n_2 nodeFactory = s0.i_2.b;
            composer.X();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.g0();
            }
            H.d_2.P(composer, s0.i_2.e, columnMeasure);
            H.d_2.P(composer, s0.i_2.d, localMap);
            s0.h_2 setKeyHash = s0.i_2.f;
            // The hash read before the node was emitted is compared with composer.K(). B.m_2.p
            // runs only when inserting or when the stored value differs.
            if (composer.O || !Intrinsics.areEqual(composer.K(), Integer.valueOf(keyHash))) {
                B.m_2.p(keyHash, composer, keyHash, setKeyHash);
            }
            H.d_2.P(composer, s0.i_2.c, columnModifier);
            G0.l_2 titleWeight = G0.l_2.h;
            a1_2.b("Model Gemini Live", null, AppColors.textPrimary, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196998, 0, 131034);
            r.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 6));
            composer.U(-1094126074);
            // Rows appear in the order the models iterator gives. An empty list leaves only the
            // title, the spacers and the switch row.
            Iterator it = ApiKeyStore.models.iterator();
            while (it.hasNext()) {
                Pair model = (Pair) it.next();
                String modelId = (String) model.getFirst();
                String modelLabel = (String) model.getSecond();
                FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
                composer.U(-405483462);
                // The keys are modelId and store only, and selectedItem is captured at build time.
                // The non-short-circuit | still calls both f and h every time.
                boolean changed = composer.f(modelId) | composer.h(this.store);
                Object remembered = composer.K();
                c0_2 selected = this.selectedItem;
                if (changed || remembered == H.l_2.a) {
                    // Row click and radio click each get their own cached PreferenceSaver over the
                    // same id, store and holder. They differ only by the last argument, 0 here and
                    // 1 for the radio.
                    remembered = new PreferenceSaver(modelId, this.store, selected, 0);
                    composer.d0(remembered);
                }
                Function0 onRowClick = (Function0) remembered;
                composer.p(false);
                T.o_2 rowModifier = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.a_2.f(fillWidth, false, null, onRowClick, 7), 0.0F, 4, 1);
                r.P_2 rowMeasure = r.O_2.a(r.j_2.a, T.b_2.n, composer, 48);
                int rowKeyHash = composer.P_3;
                n0_2 rowLocalMap = composer.m();
                T.o_2 rowMaterialized = T.a_2.d(composer, rowModifier);
                s0.j_2.c.getClass();
                s0.n_2 rowNodeFactory = s0.i_2.b;
                composer.X();
                if (composer.O) {
                    composer.l(rowNodeFactory);
                } else {
                    composer.g0();
                }
                H.d_2.P(composer, s0.i_2.e, rowMeasure);
                H.d_2.P(composer, s0.i_2.d, rowLocalMap);
                s0.h_2 rowSetKeyHash = s0.i_2.f;
                if (composer.O || !Intrinsics.areEqual(composer.K(), Integer.valueOf(rowKeyHash))) {
                    B.m_2.p(rowKeyHash, composer, rowKeyHash, rowSetKeyHash);
                }
                H.d_2.P(composer, s0.i_2.c, rowMaterialized);
                // Intrinsics.areEqual is null-tolerant. A null selected value matches no row
                // unless a model id is also null.
                boolean isSelected = Intrinsics.areEqual((String) selected.getValue(), modelId);
                composer.U(-1007991399);
                boolean radioChanged = composer.f(modelId) | composer.h(this.store);
                Object rememberedRadio = composer.K();
                if (radioChanged || rememberedRadio == H.l_2.a) {
                    rememberedRadio = new PreferenceSaver(modelId, this.store, selected, 1);
                    composer.d0(rememberedRadio);
                }
                Function0 onRadioClick = (Function0) rememberedRadio;
                composer.p(false);
                C0_2.a(isSelected, onRadioClick, null, false, null, null, composer, 0);
                a1_2.b(modelLabel, null, AppColors.textPrimary, a.a_2.I(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058);
                // This closes the row node opened for this model. The p(false) after the loop
                // closes the group opened by U(-1094126074).
                composer.p(true);
            }
            composer.p(false);
            r.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 8));
            FillElement toggleRowModifier = androidx.compose.foundation.layout.c_2.a;
            r.P_2 toggleRowMeasure = r.O_2.a(r.j_2.e, T.b_2.n, composer, 54);
            int toggleKeyHash = composer.P_3;
            n0_2 toggleLocalMap = composer.m();
            T.o_2 toggleMaterialized = T.a_2.d(composer, toggleRowModifier);
            s0.j_2.c.getClass();
            s0.n_2 toggleNodeFactory = s0.i_2.b;
            composer.X();
            if (composer.O) {
                composer.l(toggleNodeFactory);
            } else {
                composer.g0();
            }
            H.d_2.P(composer, s0.i_2.e, toggleRowMeasure);
            H.d_2.P(composer, s0.i_2.d, toggleLocalMap);
            s0.h_2 toggleSetKeyHash = s0.i_2.f;
            if (composer.O || !Intrinsics.areEqual(composer.K(), Integer.valueOf(toggleKeyHash))) {
                B.m_2.p(toggleKeyHash, composer, toggleKeyHash, toggleSetKeyHash);
            }
            H.d_2.P(composer, s0.i_2.c, toggleMaterialized);
            // The label column reuses toggleNodeFactory and toggleSetKeyHash. These hold the same
            // s0.i_2.b and s0.i_2.f values as the other nodes.
            r.t_2 labelMeasure = r.r_2.a(r.j_2.c, columnAlignment, composer, 0);
            int labelKeyHash = composer.P_3;
            n0_2 labelLocalMap = composer.m();
            T.o_2 labelMaterialized = T.a_2.d(composer, r.Q_2.a(r.Q_2.a, modifier));
            composer.X();
            if (composer.O) {
                composer.l(toggleNodeFactory);
            } else {
                composer.g0();
            }
            H.d_2.P(composer, s0.i_2.e, labelMeasure);
            H.d_2.P(composer, s0.i_2.d, labelLocalMap);
            if (composer.O || !Intrinsics.areEqual(composer.K(), Integer.valueOf(labelKeyHash))) {
                B.m_2.p(labelKeyHash, composer, labelKeyHash, toggleSetKeyHash);
            }
            H.d_2.P(composer, s0.i_2.c, labelMaterialized);
            a1_2.b("Google Search Grounding", null, AppColors.textPrimary, a.a_2.I(13), null, G0.l_2.g, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
            a1_2.b("Matikan jika memakai Free Tier agar tidak kena limit kuota.", null, AppColors.textSecondary, a.a_2.I(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
            // This closes the label column. The next two p(true) calls close the switch row and
            // then the outer column, in that order.
            composer.p(true);
            // groundingEnabled is only read here. The switch change goes through
            // OperatorActionHandler, which gets store and this holder.
            X0_2 groundingState = this.groundingEnabled;
            boolean booleanValue = ((Boolean) groundingState.getValue()).booleanValue();
            composer.U(-405436126);
            // The handler is rebuilt only when store changes. groundingState is captured inside it
            // at that moment.
            boolean stateChanged = composer.h(this.store);
            Object rememberedToggle = composer.K();
            if (stateChanged || rememberedToggle == H.l_2.a) {
                rememberedToggle = new OperatorActionHandler(0, this.store, groundingState);
                composer.d0(rememberedToggle);
            }
            Function1 onToggle = (Function1) rememberedToggle;
            composer.p(false);
            androidx.compose.material3.a_2.a(booleanValue, onToggle, null, null, false, null, null, composer, 0);
            composer.p(true);
            composer.p(true);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
