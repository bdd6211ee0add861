// Stand-in for kotlinx.coroutines' builders under a made-up name: createScope is CoroutineScope(context).
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.internal.ContextScope;

public final class CoroutineBuilders {
    public static ContextScope createScope(CoroutineContext context) {
        return (ContextScope) CoroutineScopeKt.CoroutineScope(context);
    }
}
