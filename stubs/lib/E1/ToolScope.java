// Stand-in for kotlin.collections.EmptyList under a made-up name: DEFAULT is emptyList().
package E1;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ToolScope {
    public static final List DEFAULT = CollectionsKt.emptyList();
}
