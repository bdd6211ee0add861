// Stand-in for kotlin.ResultKt.throwOnFailure under a made-up name.
package E1;

public final class ResultChecks {
    public static void throwOnFailure(Object result) {
        x_2.M(result);
    }
}
