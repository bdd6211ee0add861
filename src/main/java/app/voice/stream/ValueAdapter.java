package app.voice.stream;

import chain.ChainNode;

public final class ValueAdapter implements Enabled {
    public final Refreshable host;

    public ValueAdapter(Refreshable host) {
        this.host = host;
    }

    /**
     * Enabled exactly while the host's root is attached. The host must be a ChainNode or the cast
     * throws.
     */
    @Override public final boolean isEnabled() {
        return ((ChainNode) this.host).root.attached;
    }
}
