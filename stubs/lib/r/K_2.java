// Stand-in for androidx.compose.foundation.layout.PaddingValues under its minified name.
package r;

public final class K_2 {
}
