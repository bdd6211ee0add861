// Stand-in for material icons' caches under a minified name: b Filled.DeleteSweep, d Filled.OpenInNew,
// e Filled.Send, f Filled.Stop, z() Filled.Add.
package S1;

public final class a_2 {
    public static g0.f_2 b;
    public static g0.f_2 d;
    public static g0.f_2 e;
    public static g0.f_2 f;
    static g0.f_2 add;

    public static g0.f_2 z() {
        return add != null ? add : (add = g0.e_2.of("Filled.Add", 19, 13, 13, 13, 13, 19, 11, 19, 11, 13, 5, 13, 5, 11, 11, 11, 11, 5, 13, 5, 13, 11, 19, 11));
    }
}
