// Stand-in for a lifecycle event/state enum under a made-up name.
package events;

public enum HostSignal {
    CANCEL
}
