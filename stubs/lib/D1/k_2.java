// Stand-in for kotlin.Result's exceptionOrNull under its minified name (its compiled name,
// exceptionOrNull-impl, is not a Java name): the Throwable a failure holds, else null.
package D1;

import kotlin.Result;

public final class k_2 {
    public static Throwable a(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
