// Stand-in for the Column measure policy under its minified name.
package r;

public final class t_2 {
}
