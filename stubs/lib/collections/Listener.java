// Stand-in for androidx.compose.runtime.collection.MutableVector under a made-up name: content holds
// the first size items.
package collections;

import java.util.Arrays;
import java.util.Comparator;

public final class Listener {
    public Object[] content;
    public int size;

    public Listener(Object[] content) {
        this.content = content;
    }

    public boolean add(Object item) {
        if (size == content.length) content = Arrays.copyOf(content, Math.max(16, size * 2));
        content[size++] = item;
        return true;
    }

    public void sortWith(Comparator comparator) {
        Arrays.sort(content, 0, size, comparator);
    }

    public boolean isEmpty() {
        return size == 0;
    }
}
