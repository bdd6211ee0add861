// Stand-in for an R8 outline of a data class's hashCode step: (h + Boolean.hashCode(b)) * multiplier.
package util;

public final class Strings {
    public static int combineHash(boolean value, int hash, int multiplier) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
