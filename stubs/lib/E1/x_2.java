// Stand-in for kotlin.ResultKt (createFailure, throwOnFailure) under a minified name.
package E1;

import kotlin.ResultKt;

public final class x_2 {
    public static Object n(Throwable exception) {
        return new D1.j_2(exception);
    }

    public static void M(Object result) {
        if (result instanceof D1.j_2) {
            ResultKt.throwOnFailure(ResultKt.createFailure(((D1.j_2) result).a));
        }
    }
}
