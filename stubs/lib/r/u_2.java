// Stand-in for androidx.compose.foundation.layout.ColumnScope under its minified name: a is the instance.
package r;

public final class u_2 {
    public static final u_2 a = new u_2();
}
