// Stand-in for androidx.compose.ui.unit.Dp's helpers under their minified name: a is equals.
package N0;

public final class e_2 {
    public static boolean a(float first, float second) {
        return Float.compare(first, second) == 0;
    }
}
