package async;

import app.voice.stream.NodeCoordinates;
import geometry.Bounds;
import semantics.SemanticsNode;

/**
 * A scroll-capture candidate: a scrollable node, its depth among scrollable nodes (value), its
 * bounds in the window and its coordinates.
 */
public final class Entry {
    public final SemanticsNode node;
    public final int value;
    public final Bounds bounds;
    public final NodeCoordinates coordinates;

    public Entry(SemanticsNode node, int value, Bounds bounds, NodeCoordinates coordinates) {
        this.node = node;
        this.value = value;
        this.bounds = bounds;
        this.coordinates = coordinates;
    }
}
