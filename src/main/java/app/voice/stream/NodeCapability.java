package app.voice.stream;

/**
 * A node of a modifier chain that takes part in one of its passes.
 */
public interface NodeCapability {
}
