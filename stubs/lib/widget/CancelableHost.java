// Stand-in for a lifecycle owner under a made-up name: registry is its state registry.
package widget;

import state.StateRegistry;

public class CancelableHost {
    public StateRegistry registry;
}
