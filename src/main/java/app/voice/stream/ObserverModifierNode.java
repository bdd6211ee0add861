package app.voice.stream;

/**
 * ObserverNodeOwnerScope reads the attached state of such a host.
 */
public interface ObserverModifierNode extends NodeCapability {
    void onObservedReadsChanged();
}
