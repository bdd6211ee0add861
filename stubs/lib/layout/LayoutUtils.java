// Stand-in for Compose UI's findRootCoordinates under a made-up name.
package layout;

import app.voice.stream.NodeCoordinates;

public final class LayoutUtils {
    public static NodeCoordinates findRoot(NodeCoordinates coordinates) {
        while (coordinates.parent != null) coordinates = coordinates.parent;
        return coordinates;
    }
}
