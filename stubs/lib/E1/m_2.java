// Stand-in for kotlin.collections.CollectionsKt (getLastIndex, listOf) under a minified name.
package E1;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class m_2 {
    public static int g0(List items) {
        return CollectionsKt.getLastIndex(items);
    }

    public static List h0(Object[] items) {
        return CollectionsKt.listOf(items);
    }
}
