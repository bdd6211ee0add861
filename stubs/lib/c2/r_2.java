// Stand-in for kotlinx.coroutines.flow's read-only StateFlow wrapper (asStateFlow) under its
// minified name: d is the wrapped flow.
package c2;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class r_2 implements StateFlow {
    public final MutableStateFlow d;

    public r_2(MutableStateFlow flow) {
        this.d = flow;
    }

    @Override
    public Object getValue() {
        return d.getValue();
    }

    @Override
    public List getReplayCache() {
        return d.getReplayCache();
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return d.collect(collector, continuation);
    }
}
