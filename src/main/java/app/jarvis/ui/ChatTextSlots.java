/*
 * One Function2 class draws fifteen different text or icon slots, and the index field picks which
 * one. Each public constant is built with a fixed index from 0 to 14, and invoke switches on that
 * index. Cases 0 and 2 build their vector icons on the first call and store them in the static
 * fields S1.a_2.b and S1.a_2.e, so later calls reuse the stored icon. The other cases pass a fixed
 * string to a1_2.b, or an icon from E1.x_2.x() to E.Q_2.a. Any index other than 0 to 13 falls into
 * the default case.
 */
package app.jarvis.ui;

import E.a1_2;

import H.W0_2;

import a0.S_2;

import app.jarvis.theme.AppColors;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Slot teks/ikon: ikon bersihkan transkrip dan kirim, petunjuk perintah, label kategori, memori, skill, nama panggilan, API key, dan ikon hapus.
public final class ChatTextSlots implements Function2 {

    /**
     * Indices 0 to 14 each map to exactly one case in invoke. If you add a constant here, add a
     * matching case, or it will show the default label.
     */
    public static final ChatTextSlots clearTranscriptIcon = new ChatTextSlots(0);
    public static final ChatTextSlots commandHint = new ChatTextSlots(1);
    public static final ChatTextSlots sendIcon = new ChatTextSlots(2);
    public static final ChatTextSlots categoryLabel = new ChatTextSlots(3);
    public static final ChatTextSlots memoryContentLabel = new ChatTextSlots(4);
    public static final ChatTextSlots addSkillLabel = new ChatTextSlots(5);
    public static final ChatTextSlots skillTitleLabel = new ChatTextSlots(6);
    public static final ChatTextSlots skillInstructionLabel = new ChatTextSlots(7);
    public static final ChatTextSlots deleteMemoryIcon = new ChatTextSlots(8);
    public static final ChatTextSlots deleteSkillIcon = new ChatTextSlots(9);
    public static final ChatTextSlots addMemoryLabel = new ChatTextSlots(10);
    public static final ChatTextSlots nicknameLabel = new ChatTextSlots(11);
    public static final ChatTextSlots apiKeyLabel = new ChatTextSlots(12);
    public static final ChatTextSlots changeApiKeyLabel = new ChatTextSlots(13);
    public static final ChatTextSlots newApiKeyLabel = new ChatTextSlots(14);
    /**
     * This is fixed at construction, and it alone decides which slot is drawn.
     */
    public final int index;

    public ChatTextSlots(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Every case repeats the same check. Flags with bit 1 set and bit 0 clear (value 2),
        // together with composer.B() true, skip the slot. Every path returns Unit.INSTANCE.
        switch (index) {
            case 0: {
                H.p_2 composer = (H.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    // The icon is built lazily. While S1.a_2.b is null, the block below builds the
                    // icon and stores it. After that, every call skips the builder.
                    g0.f_2 icon = S1.a_2.b;
                    if (icon == null) {
                        // The builder is named "Filled.DeleteSweep" and passes 24.0f four times.
                        // The color comes from the S_2 made over a0.u_2.b.
                        g0.e_2 builder = new g0.e_2("Filled.DeleteSweep", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = g0.G_2.a;
                        S_2 solidColor = new S_2(a0.u_2.b);
                        W0_2 path = new W0_2(1);
                        // Three blocks start with h at x 15 and y 16, 8 and 12. Each ends with
                        // a(), and their e arguments cancel in pairs: 4 and -4, 7 and -7, 6 and
                        // -6.
                        path.h(15.0f, 16.0f);
                        path.e(4.0f);
                        path.l(2.0f);
                        path.e(-4.0f);
                        path.a();
                        path.h(15.0f, 8.0f);
                        path.e(7.0f);
                        path.l(2.0f);
                        path.e(-7.0f);
                        path.a();
                        path.h(15.0f, 12.0f);
                        path.e(6.0f);
                        path.l(2.0f);
                        path.e(-6.0f);
                        path.a();
                        // The two c calls carry the 1.1f, 0.9f and 2.0f offsets, and their second
                        // call repeats them negated.
                        path.h(3.0f, 18.0f);
                        path.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        path.e(6.0f);
                        path.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.f(13.0f, 8.0f);
                        path.f(3.0f, 8.0f);
                        path.l(10.0f);
                        path.a();
                        path.h(14.0f, 5.0f);
                        path.e(-3.0f);
                        path.g(-1.0f, -1.0f);
                        path.f(6.0f, 4.0f);
                        path.f(5.0f, 5.0f);
                        path.f(2.0f, 5.0f);
                        path.l(2.0f);
                        path.e(12.0f);
                        path.a();
                        // path.d goes to the builder before builder.b() runs. If you reorder
                        // these, the stored icon is built without its path data.
                        g0.e_2.a(builder, path.d, solidColor);
                        icon = builder.b();
                        S1.a_2.b = icon;
                    }
                    // Cases 0, 2, 8 and 9 all call E.Q_2.a with the same trailing literals 3120
                    // and 4. Only the icon, description and color differ.
                    E.Q_2.a(icon, "Bersihkan transkrip", null, AppColors.textSecondary, composer, 3120, 4);
                }
                return unit;
            }
            case 1: {
                H.p_2 composer = (H.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    // This hint differs from the plain labels. It passes a.a_2.I(13) as the fourth
                    // argument and uses the literals 3078 and 131062 instead of 6 and 131070.
                    a1_2.b("Kirim perintah teks ke JARVIS...", null, 0L, a.a_2.I(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
                }
                return unit;
            }
            case 2: {
                H.p_2 composer = (H.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    // This uses a separate cache field, S1.a_2.e, so the send icon and the clear
                    // icon are built and stored independently.
                    g0.f_2 icon = S1.a_2.e;
                    if (icon == null) {
                        g0.e_2 builder = new g0.e_2("Filled.Send", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = g0.G_2.a;
                        S_2 solidColor = new S_2(a0.u_2.b);
                        // Unlike case 0, the path is given as a node list. It has one g0.n_2
                        // start, three g0.m_2 nodes and two g0.u_2 nodes with ±15 and 2, and it
                        // ends with g0.j_2.c. Seven entries fit in the capacity of 32.
                        ArrayList arrayList = new ArrayList(32);
                        arrayList.add(new g0.n_2(2.01f, 21.0f));
                        arrayList.add(new g0.m_2(23.0f, 12.0f));
                        arrayList.add(new g0.m_2(2.01f, 3.0f));
                        arrayList.add(new g0.m_2(2.0f, 10.0f));
                        arrayList.add(new g0.u_2(15.0f, 2.0f));
                        arrayList.add(new g0.u_2(-15.0f, 2.0f));
                        arrayList.add(g0.j_2.c);
                        g0.e_2.a(builder, arrayList, solidColor);
                        icon = builder.b();
                        S1.a_2.e = icon;
                    }
                    // The send icon uses AppColors.accent, while the clear icon uses
                    // AppColors.textSecondary.
                    E.Q_2.a(icon, "Kirim", null, AppColors.accent, composer, 3120, 4);
                }
                return unit;
            }
            case 3: {
                H.p_2 composer = (H.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    // Cases 3 to 7 and 10 to 14 all pass the same arguments to a1_2.b, with
                    // literals 6 and 131070. Only the string changes, so any new plain label
                    // should copy this call.
                    a1_2.b("Kategori", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 4: {
                H.p_2 composer = (H.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    a1_2.b("Hal yang perlu diingat JARVIS", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 5: {
                H.p_2 composer = (H.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    a1_2.b("Tambah Skill / Catatan", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 6: {
                H.p_2 composer = (H.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    a1_2.b("Judul Skill (mis. Format Meeting Notes)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 7: {
                H.p_2 composer = (H.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    a1_2.b("Instruksi / Isi Catatan", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 8: {
                H.p_2 composer = (H.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    // Cases 8 and 9 draw the same icon and description. deleteMemoryIcon and
                    // deleteSkillIcon differ only by index.
                    E.Q_2.a(E1.x_2.x(), "Hapus", null, AppColors.danger, composer, 3120, 4);
                }
                return unit;
            }
            case 9: {
                H.p_2 composer = (H.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    // There is no local cache here. E1.x_2.x() is called again on every pass that
                    // is not skipped.
                    E.Q_2.a(E1.x_2.x(), "Hapus", null, AppColors.danger, composer, 3120, 4);
                }
                return unit;
            }
            case 10: {
                H.p_2 composer = (H.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    a1_2.b("Tambah Memori", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 11: {
                H.p_2 composer = (H.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    a1_2.b("Nama panggilan kamu (opsional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 12: {
                H.p_2 composer = (H.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    a1_2.b("Gemini API Key (AIza...)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 13: {
                H.p_2 composer = (H.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    a1_2.b("Ganti Gemini API Key", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            // This covers index 14 (newApiKeyLabel) and any other value passed to the public
            // constructor.
            default: {
                H.p_2 composer = (H.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    a1_2.b("Gemini API Key Baru", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
        }
    }
}
