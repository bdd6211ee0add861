/*
 * Supplies the icon and text content of three navigation tabs, Live, Memori and Pengaturan, as
 * Compose lambdas selected by id. Even ids draw an icon through Q_2.a and odd ids draw a label
 * through a1_2.b; id 5 and any unlisted id fall to the Pengaturan label. Ids 0 and 4 build their
 * vector on first use and keep it in a static field, x_2.b and SharedUi.settingsIcon, which later
 * calls read. Id 2 takes its vector from SharedUi.memoryIcon(). ScreenTabs wraps each of the six
 * static instances.
 */
package app.ui;

import app.shared.SharedUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import E.Q_2;
import E.a1_2;

import E1.x_2;

import H.W0_2;
import H.p_2;

import a0.S_2;
import a0.u_2;

import g0.G_2;
import g0.e_2;
import g0.f_2;

public final class ScreenContent implements Function2 {
    /**
     * Static instances, one per id from 0 to 5; they hold nothing but the id, so each can be
     * shared by every caller.
     */
    public static final ScreenContent liveIcon = new ScreenContent(0);
    public static final ScreenContent liveLabel = new ScreenContent(1);
    public static final ScreenContent memoriIcon = new ScreenContent(2);
    public static final ScreenContent memoriLabel = new ScreenContent(3);
    public static final ScreenContent settingsIcon = new ScreenContent(4);
    public static final ScreenContent settingsLabel = new ScreenContent(5);
    public final int id;

    public ScreenContent(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.id) {
            case 0:
                p_2 composer = (p_2) obj;
                // Like every case here, the body runs unless the low two bits of the second
                // argument are 2 and B() returns true, in which case P() is called; a value of 6
                // gives 6 & 3 = 2 and leaves it to B().
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.B()) {
                    // The icon vector is built once and cached
                    f_2 graphicEq = x_2.b;
                    // The field is read once into a local, so the vector drawn on this call is the
                    // one found or built here even if x_2.b is reassigned meanwhile.
                    if (graphicEq == null) {
                        e_2 builder = new e_2("Filled.GraphicEq", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = G_2.a;
                        S_2 fill = new S_2(u_2.b);
                        // The outline is made of five groups of calls on one W0_2(1), each group
                        // ending with a().
                        W0_2 path = new W0_2(1);
                        path.h(7.0F, 18.0F);
                        path.e(2.0F);
                        path.f(9.0F, 6.0F);
                        path.f(7.0F, 6.0F);
                        path.l(12.0F);
                        path.a();
                        path.h(11.0F, 22.0F);
                        path.e(2.0F);
                        path.f(13.0F, 2.0F);
                        path.e(-2.0F);
                        path.l(20.0F);
                        path.a();
                        path.h(3.0F, 14.0F);
                        path.e(2.0F);
                        path.l(-4.0F);
                        path.f(3.0F, 10.0F);
                        path.l(4.0F);
                        path.a();
                        path.h(15.0F, 18.0F);
                        path.e(2.0F);
                        path.f(17.0F, 6.0F);
                        path.e(-2.0F);
                        path.l(12.0F);
                        path.a();
                        path.h(19.0F, 10.0F);
                        path.l(4.0F);
                        path.e(2.0F);
                        path.l(-4.0F);
                        path.e(-2.0F);
                        path.a();
                        // e_2.a receives path.d and the fill before b() is called; the value b()
                        // returns is both stored in x_2.b and drawn.
                        e_2.a(builder, path.d, fill);
                        graphicEq = builder.b();
                        // Assigned only after b() returns, so an exception while building leaves
                        // x_2.b null and the next call builds again.
                        x_2.b = graphicEq;
                    }
                    // The string and the flags 48 and 12 go to Q_2.a as given; cases 2 and 4 pass
                    // the same flags with their own vectors and strings.
                    Q_2.a(graphicEq, "Live", null, 0L, composer, 48, 12);
                    break;
                } else {
                    composer.P();
                    break;
                }
            case 1:
                p_2 composer2 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.B()) {
                    // The label cases pass only the text, the composer and the fixed flags 6, 0
                    // and 131070, leaving every other argument at null, 0, 0L or false.
                    a1_2.b("Live", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                    break;
                } else {
                    composer2.P();
                    break;
                }
            case 2:
                p_2 composer3 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.B()) {
                    // Memori's vector is not cached in this class; whatever SharedUi.memoryIcon()
                    // returns is drawn on each call.
                    Q_2.a(SharedUi.memoryIcon(), "Memori", null, 0L, composer3, 48, 12);
                    break;
                } else {
                    composer3.P();
                    break;
                }
            case 3:
                p_2 composer4 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.B()) {
                    a1_2.b("Memori", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                    break;
                } else {
                    composer4.P();
                    break;
                }
            case 4:
                p_2 composer5 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.B()) {
                    // The icon vector is built once and cached
                    f_2 settings = SharedUi.settingsIcon;
                    // Same pattern as id 0, but the cache field is SharedUi.settingsIcon; if
                    // anything has already stored a vector there, that vector is drawn instead of
                    // building this one.
                    if (settings == null) {
                        e_2 builder = new e_2("Filled.Settings", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = G_2.a;
                        S_2 fill = new S_2(u_2.b);
                        W0_2 path = new W0_2(1);
                        // Two groups each end with a(): a long outline that opens with h and
                        // closes with f at the same coordinates, then a shorter second group.
                        path.h(19.14F, 12.94F);
                        path.c(0.04F, -0.3F, 0.06F, -0.61F, 0.06F, -0.94F);
                        path.c(0.0F, -0.32F, -0.02F, -0.64F, -0.07F, -0.94F);
                        path.g(2.03F, -1.58F);
                        path.c(0.18F, -0.14F, 0.23F, -0.41F, 0.12F, -0.61F);
                        path.g(-1.92F, -3.32F);
                        path.c(-0.12F, -0.22F, -0.37F, -0.29F, -0.59F, -0.22F);
                        path.g(-2.39F, 0.96F);
                        path.c(-0.5F, -0.38F, -1.03F, -0.7F, -1.62F, -0.94F);
                        path.f(14.4F, 2.81F);
                        path.c(-0.04F, -0.24F, -0.24F, -0.41F, -0.48F, -0.41F);
                        path.e(-3.84F);
                        path.c(-0.24F, 0.0F, -0.43F, 0.17F, -0.47F, 0.41F);
                        path.f(9.25F, 5.35F);
                        path.b(8.66F, 5.59F, 8.12F, 5.92F, 7.63F, 6.29F);
                        path.f(5.24F, 5.33F);
                        path.c(-0.22F, -0.08F, -0.47F, 0.0F, -0.59F, 0.22F);
                        path.f(2.74F, 8.87F);
                        path.b(2.62F, 9.08F, 2.66F, 9.34F, 2.86F, 9.48F);
                        path.g(2.03F, 1.58F);
                        path.b(4.84F, 11.36F, 4.8F, 11.69F, 4.8F, 12.0F);
                        path.j(0.02F, 0.64F, 0.07F, 0.94F);
                        path.g(-2.03F, 1.58F);
                        path.c(-0.18F, 0.14F, -0.23F, 0.41F, -0.12F, 0.61F);
                        path.g(1.92F, 3.32F);
                        path.c(0.12F, 0.22F, 0.37F, 0.29F, 0.59F, 0.22F);
                        path.g(2.39F, -0.96F);
                        path.c(0.5F, 0.38F, 1.03F, 0.7F, 1.62F, 0.94F);
                        path.g(0.36F, 2.54F);
                        path.c(0.05F, 0.24F, 0.24F, 0.41F, 0.48F, 0.41F);
                        path.e(3.84F);
                        path.c(0.24F, 0.0F, 0.44F, -0.17F, 0.47F, -0.41F);
                        path.g(0.36F, -2.54F);
                        path.c(0.59F, -0.24F, 1.13F, -0.56F, 1.62F, -0.94F);
                        path.g(2.39F, 0.96F);
                        path.c(0.22F, 0.08F, 0.47F, 0.0F, 0.59F, -0.22F);
                        path.g(1.92F, -3.32F);
                        path.c(0.12F, -0.22F, 0.07F, -0.47F, -0.12F, -0.61F);
                        path.f(19.14F, 12.94F);
                        path.a();
                        path.h(12.0F, 15.6F);
                        path.c(-1.98F, 0.0F, -3.6F, -1.62F, -3.6F, -3.6F);
                        path.j(1.62F, -3.6F, 3.6F, -3.6F);
                        path.j(3.6F, 1.62F, 3.6F, 3.6F);
                        path.i(13.98F, 15.6F, 12.0F, 15.6F);
                        path.a();
                        e_2.a(builder, path.d, fill);
                        settings = builder.b();
                        // Each call that finds the field null builds its own vector, and the last
                        // one assigned is what later calls read.
                        SharedUi.settingsIcon = settings;
                    }
                    Q_2.a(settings, "Pengaturan", null, 0L, composer5, 48, 12);
                    break;
                } else {
                    composer5.P();
                    break;
                }
            // Reached by id 5 and by any id outside 0 to 4; for example, 9 would also show the
            // Pengaturan label.
            default:
                p_2 composer6 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer6.B()) {
                    a1_2.b("Pengaturan", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 131070);
                    break;
                } else {
                    composer6.P();
                    break;
                }
        }
        return unit;
    }
}
