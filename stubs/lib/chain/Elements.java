// Stand-in for Compose UI's areObjectsOfSameType under a made-up name.
package chain;

public final class Elements {
    public static boolean equivalent(Object first, Object second) {
        return first.getClass() == second.getClass();
    }
}
