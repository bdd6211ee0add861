// Stand-in for kotlin.collections.emptyMap() under a made-up name: empty is the empty map.
package base;

import java.util.Collections;
import java.util.Map;

public final class Alignments {
    public static final Map empty = Collections.emptyMap();
}
