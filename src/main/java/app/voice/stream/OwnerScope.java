package app.voice.stream;

/**
 * ObserverNodeOwnerScope answers this from its host's attached flag; LayoutDelegate.render takes
 * it as scope.
 */
public interface OwnerScope {
    boolean isValidOwnerScope();
}
