package app.voice.stream;

import chain.ChainNode;

public final class ObserverNodeOwnerScope implements OwnerScope {
    public final ObserverModifierNode host;

    public ObserverNodeOwnerScope(ObserverModifierNode host) {
        this.host = host;
    }

    /**
     * Valid exactly while the host's root is attached. The host must be a ChainNode or the cast
     * throws.
     */
    @Override public final boolean isValidOwnerScope() {
        return ((ChainNode) this.host).root.attached;
    }
}
