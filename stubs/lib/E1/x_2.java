// Stand-in for material icons' caches under a minified name: b Filled.GraphicEq, d Filled.ScreenShare,
// e Filled.Shield, x() Filled.Delete.
package E1;

public final class x_2 {
    public static g0.f_2 b;
    public static g0.f_2 d;
    public static g0.f_2 e;
    static g0.f_2 delete;

    public static g0.f_2 x() {
        return delete != null ? delete : (delete = g0.e_2.of("Filled.Delete", 6, 7, 18, 7, 18, 21, 6, 21));
    }
}
