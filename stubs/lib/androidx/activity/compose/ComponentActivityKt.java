// Stand-in for androidx.activity.compose's setContent: the activity's content is a composition (H.p_2).
package androidx.activity.compose;

import android.app.Activity;

public final class ComponentActivityKt {
    public static void setContent(Activity activity, Object parent, Object content) {
        new H.p_2(activity, content);
    }
}
