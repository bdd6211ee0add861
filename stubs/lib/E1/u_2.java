// Stand-in for kotlin.collections.EmptyList under a minified name: d is emptyList().
package E1;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class u_2 {
    public static final List d = CollectionsKt.emptyList();
}
