// Stand-in for Compose's IntOffset packing (packInts: x high, y low) under a made-up name.
package base;

public final class ElementDefaults {
    public static long packInts(int x, int y) {
        return ((long) x << 32) | (y & 0xFFFFFFFFL);
    }
}
