// Stand-in for R8-merged Compose runtime statics under a minified name: P is Updater.set (setter before
// value), t is collectAsState, H is mutableIntStateOf.
package H;

public final class d_2 {
    public static void P(p_2 composer, s0.h_2 setter, Object value) {
        composer.set(setter, value);
    }

    public static X0_2 t(c2.r_2 flow, p_2 composer) {
        return composer.collect(flow);
    }

    public static g0_2 H(int value) {
        return new p_2.Cell(value);
    }
}
