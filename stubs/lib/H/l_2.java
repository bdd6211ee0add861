// Stand-in for androidx.compose.runtime.Composer.Companion under its minified name: a is Empty.
package H;

public final class l_2 {
    public static final W_2 a = new W_2();
}
