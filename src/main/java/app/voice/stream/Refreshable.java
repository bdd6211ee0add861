package app.voice.stream;

/**
 * ValueAdapter reads the attached state of such a host.
 */
public interface Refreshable extends NodeCapability {
    void refreshContent();
}
