package app.voice.stream;

/**
 * ValueAdapter answers this from its host's attached flag; LayoutDelegate.render takes it as
 * scope.
 */
public interface Enabled {
    boolean isEnabled();
}
