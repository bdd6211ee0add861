package app.util;

public abstract class Strings {
    // Joins three parts in order.
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
