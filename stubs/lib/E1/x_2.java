// Stand-in for kotlin.ResultKt (createFailure, throwOnFailure) under a minified name, R8-merged with
// material icons' caches: b Filled.GraphicEq, d Filled.ScreenShare, e Filled.Shield, x() Filled.Delete.
package E1;

import kotlin.ResultKt;

public final class x_2 {
    public static g0.f_2 b;
    public static g0.f_2 d;
    public static g0.f_2 e;
    static g0.f_2 delete;

    public static g0.f_2 x() {
        return delete != null ? delete : (delete = g0.e_2.of("Filled.Delete", 6, 7, 18, 7, 18, 21, 6, 21));
    }

    public static Object n(Throwable exception) {
        return new D1.j_2(exception);
    }

    public static void M(Object result) {
        if (result instanceof D1.j_2) {
            ResultKt.throwOnFailure(ResultKt.createFailure(((D1.j_2) result).a));
        }
    }
}
