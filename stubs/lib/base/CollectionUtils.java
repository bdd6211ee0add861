// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10) under a made-up name.
package base;

import java.util.Collection;

public final class CollectionUtils {
    public static int collectionSizeOrDefault(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }
}
