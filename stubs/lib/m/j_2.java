// Stand-in for the text toolbar's MenuItemOption under its minified name, unboxed to an int: b gives
// an option's id, which is also its menu order (0 copy, 1 paste, 2 cut, 3 select all).
package m;

public final class j_2 {
    public static int b(int option) {
        return option;
    }
}
