// Stand-in for androidx.compose.ui.Alignment.Horizontal under its minified name.
package T;

public final class e_2 {
}
