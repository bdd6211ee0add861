// Stand-in for androidx.compose.runtime.MutableState under a made-up name: reads are noted for the
// ReadObserver running on this thread; a write the policy calls a change runs the watchers once.
package snapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import observe.ReadObserver;

public final class StateHolder {
    public final List<Runnable> watchers = new ArrayList<>();
    private final Policies policy;
    private Object value;

    public StateHolder(Object value, Policies policy) {
        this.value = value;
        this.policy = policy;
    }

    public Object getValue() {
        Set<StateHolder> reads = ReadObserver.READS.get();
        if (reads != null) reads.add(this);
        return value;
    }

    public void setValue(Object value) {
        if (policy.equivalent(this.value, value)) return;
        this.value = value;
        List<Runnable> due = new ArrayList<>(watchers);
        watchers.clear();
        due.forEach(Runnable::run);
    }
}
