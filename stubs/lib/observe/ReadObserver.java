// Stand-in for androidx.compose.runtime.snapshots.SnapshotStateObserver under a made-up name:
// observeReads runs the block, notes the states it reads for the scope, and on the first change of
// one of them hands onValueChanged(scope) to the dispatcher; observing a scope again replaces its reads.
package observe;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import dispatch.ChangeDispatcher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import snapshot.StateHolder;

public final class ReadObserver {
    public static final ThreadLocal<Set<StateHolder>> READS = new ThreadLocal<>();
    private final ChangeDispatcher dispatcher;
    private final Map<Object, Runnable> current = new HashMap<>();

    public ReadObserver(ChangeDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void observeReads(Object scope, Function1 onValueChanged, Function0 block) {
        Set<StateHolder> reads = new HashSet<>(), outer = READS.get();
        READS.set(reads);
        try {
            block.invoke();
        } finally {
            READS.set(outer);
        }
        Runnable[] watcher = new Runnable[1];
        watcher[0] = () -> {
            if (current.remove(scope, watcher[0])) dispatcher.dispatch(() -> onValueChanged.invoke(scope));
        };
        current.put(scope, watcher[0]);
        for (StateHolder state : reads) state.watchers.add(watcher[0]);
    }
}
