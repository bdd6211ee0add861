// Stand-in for kotlin.Result's exceptionOrNull under its minified name: the Throwable a failure holds, else null.
package D1;

public final class k_2 {
    public static Throwable a(Object result) {
        return result instanceof j_2 ? ((j_2) result).a : null;
    }
}
