// Stand-in for androidx.compose.ui.semantics.SemanticsNode (and its owner, whose root() it is) under
// a made-up name: its layout coordinates, whether it scrolls, and its children.
package semantics;

import java.util.List;

import app.voice.stream.NodeCoordinates;

public final class SemanticsNode {
    public final NodeCoordinates coordinates;
    public final boolean scrollable;
    public final List<SemanticsNode> children;

    public SemanticsNode(NodeCoordinates coordinates, boolean scrollable, SemanticsNode... children) {
        this.coordinates = coordinates;
        this.scrollable = scrollable;
        this.children = List.of(children);
    }

    public SemanticsNode root() {
        return this;
    }
}
