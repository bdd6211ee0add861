// Stand-in for androidx.compose.runtime's SnapshotMutationPolicy under a made-up name: DEFAULT is
// structuralEqualityPolicy().
package snapshot;

import java.util.Objects;

public class Policies {
    public static final Policies DEFAULT = new Policies();

    public boolean equivalent(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
