// Stand-in for androidx.core's ContextCompat.checkSelfPermission under a minified name.
package U0;

import android.content.Context;
import android.os.Process;

public final class a_2 {
    public static int m(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
