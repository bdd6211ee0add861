// Stand-in for the Row measure policy under its minified name.
package r;

public final class P_2 {
}
