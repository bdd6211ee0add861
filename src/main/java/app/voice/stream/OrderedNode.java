package app.voice.stream;

/**
 * A layout node as ZOrderComparator orders it.
 */
public class OrderedNode {
    public int zIndex;
}
