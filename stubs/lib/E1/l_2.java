// Stand-in for kotlin.collections.CollectionsKt under a minified name; hands on to the real class,
// taking the arguments in the order the callers pass them.
package E1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class l_2 {
    public static ArrayList F0(Collection items) {
        return new ArrayList(items);
    }

    public static Object x0(List items) {
        return CollectionsKt.lastOrNull(items);
    }

    public static Object s0(List items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static boolean o0(Iterable items, Object element) {
        return CollectionsKt.contains(items, element);
    }

    public static List C0(int count, List items) {
        return CollectionsKt.takeLast(items, count);
    }

    public static String v0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }
}
