// Stand-in for androidx.activity.result's launchers (registerForActivityResult). Without an
// intent maker it requests the permissions given, else it starts the activity for a result; the activity
// hands results back through dispatch.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import java.util.function.Consumer;
import java.util.function.Function;

public final class ActivityResultLauncher {
    final Activity activity;
    final int code;
    final Function<Object, Intent> intent;
    final Consumer<Object> callback;

    public ActivityResultLauncher(Activity activity, int code, Function<Object, Intent> intent, Consumer<Object> callback) {
        this.activity = activity;
        this.code = code;
        this.intent = intent;
        this.callback = callback;
    }

    public void launch(Object input) {
        if (intent == null) {
            activity.requestPermissions((String[]) input, code);
        } else {
            activity.startActivityForResult(intent.apply(input), code);
        }
    }

    public void dispatch(int code, Object result) {
        if (code == this.code) {
            callback.accept(result);
        }
    }
}
