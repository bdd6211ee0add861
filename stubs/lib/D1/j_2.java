// Stand-in for kotlin.Result.Failure under its minified name: the value a failed computation holds.
package D1;

public final class j_2 {
    public final Throwable a;

    public j_2(Throwable exception) {
        this.a = exception;
    }
}
