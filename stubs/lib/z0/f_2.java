// Stand-in for androidx.compose.ui.semantics.Role under its minified name; only a type here.
package z0;

public final class f_2 {
}
