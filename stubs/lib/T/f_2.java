// Stand-in for androidx.compose.ui.Alignment.Vertical under its minified name.
package T;

public final class f_2 {
}
