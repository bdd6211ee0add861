// Stand-in for kotlin.comparisons.ComparisonsKt.compareValues under a made-up name.
package S1;

import kotlin.comparisons.ComparisonsKt;

public final class ValueComparisons {
    public static int compareValues(Comparable first, Comparable second) {
        return ComparisonsKt.compareValues(first, second);
    }
}
