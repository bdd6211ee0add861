// Stand-in for kotlin.io.CloseableKt.closeFinally under a minified name.
package S1;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class a_2 {
    public static void r(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
