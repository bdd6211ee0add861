// Stand-in for androidx.compose.ui.MotionDurationScale under a made-up name: a coroutine-context
// element (key KEY) whose weight scales motion durations; then is plus and foldIn is fold.
package motion;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public interface Modifier extends CoroutineContext.Element {
    CoroutineContext.Key<Modifier> KEY = new CoroutineContext.Key<Modifier>() {
    };

    CoroutineContext then(CoroutineContext context);

    Object foldIn(Object initial, Function2 operation);

    float getWeight();

    @Override
    default CoroutineContext plus(CoroutineContext context) {
        return then(context);
    }

    @Override
    default Object fold(Object initial, Function2 operation) {
        return foldIn(initial, operation);
    }

    @Override
    default CoroutineContext.Key<?> getKey() {
        return KEY;
    }
}
