// Stand-in for androidx.compose.runtime's mutableStateOf(value, policy) under a made-up name.
package snapshot;

public final class StateFactory {
    public static StateHolder create(Object value, Policies policy) {
        return new StateHolder(value, policy);
    }
}
