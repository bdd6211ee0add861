// Stand-in for kotlin.collections.CollectionsKt.listOf(element) under a made-up name.
package a;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SchemaBuilder {
    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }
}
