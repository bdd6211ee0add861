// Stand-in for androidx.compose.runtime.collection.MutableVector under a made-up name: items is its content.
package collection;

public final class NodeVector {
    public final Object[] items;

    public NodeVector(Object[] items) {
        this.items = items;
    }
}
