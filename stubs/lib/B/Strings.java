// Stand-in for an R8 string outline under a made-up name: appends an int and a char, gives the text.
package B;

public final class Strings {
    public static String appendInt(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }
}
