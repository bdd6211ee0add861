// Stand-in for Arrangement.Vertical under its minified name.
package r;

public final class d_2 {
}
