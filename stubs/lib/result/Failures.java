// Stand-in for kotlin.ResultKt.createFailure under a made-up name.
package result;

public final class Failures {
    public static Object of(Throwable exception) {
        return E1.x_2.n(exception);
    }
}
