// Stand-in for androidx.lifecycle.LifecycleRegistry under a made-up name: onSignal handles an event,
// setSignal sets the current state; both end in signal.
package state;

import events.HostSignal;

public class StateRegistry {
    public HostSignal signal;

    public void onSignal(HostSignal event) {
        signal = event;
    }

    public void setSignal(HostSignal state) {
        signal = state;
    }
}
