package app.voice.stream;

import graphics.FloatRect;

/**
 * A node's box, placed in its parent's coordinates.
 */
public class NodeCoordinates {
    public final NodeCoordinates parent;
    public final float left;
    public final float top;
    public final float width;
    public final float height;

    public NodeCoordinates(NodeCoordinates parent, float left, float top, float width, float height) {
        this.parent = parent;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * The box of source, a descendant, in these coordinates; with clipBounds, cut to each ancestor's box.
     */
    public final FloatRect localBoundingBoxOf(NodeCoordinates source, boolean clipBounds) {
        float l = 0, t = 0, r = source.width, b = source.height;
        for (NodeCoordinates c = source; c != this; c = c.parent) {
            l += c.left;
            t += c.top;
            r += c.left;
            b += c.top;
            if (clipBounds) {
                l = Math.max(l, 0);
                t = Math.max(t, 0);
                r = Math.min(r, c.parent.width);
                b = Math.min(b, c.parent.height);
            }
        }
        return new FloatRect(l, t, Math.max(l, r), Math.max(t, b));
    }
}
