// Stand-in for androidx.compose.runtime.CompositionLocalMap under its minified name; passed on only.
package H;

public final class n0_2 {
    public static final n0_2 a = new n0_2();
}
