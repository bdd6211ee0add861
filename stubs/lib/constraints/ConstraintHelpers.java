// Stand-in for Compose UI's Constraints.offset under a made-up name. Constraints are packed as four
// 16-bit fields, low to high: minWidth, maxWidth, minHeight, maxHeight; 0xFFFF is Infinity.
package constraints;

public final class ConstraintHelpers {
    public static long offset(long constraints, int horizontal, int vertical) {
        long result = 0;
        for (int i = 0; i < 4; i++) {
            int value = (int) (constraints >>> 16 * i) & 0xFFFF;
            if (value != 0xFFFF) value = Math.max(0, Math.min(0xFFFE, value + (i < 2 ? horizontal : vertical)));
            result |= (long) value << 16 * i;
        }
        return result;
    }
}
