// Stand-in for Arrangement.HorizontalOrVertical under its minified name.
package r;

public final class e_2 {
}
