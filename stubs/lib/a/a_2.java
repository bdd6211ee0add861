// Stand-in for R8-merged statics under a minified name: I is TextUnitKt.getSp (sp as a long); h, E()
// and F() are material icons' caches (Filled.FolderOpen, Filled.Mic, Filled.Psychology).
package a;

public final class a_2 {
    public static g0.f_2 h;
    static g0.f_2 mic;
    static g0.f_2 psychology;

    public static long I(int sp) {
        return sp;
    }

    public static g0.f_2 E() {
        return mic != null ? mic : (mic = g0.e_2.of("Filled.Mic", 9, 2, 15, 2, 15, 14, 9, 14));
    }

    public static g0.f_2 F() {
        return psychology != null ? psychology : (psychology = g0.e_2.of("Filled.Psychology", 13, 3, 20, 10, 15, 21, 5, 21, 4, 10));
    }
}
