// Stand-in for androidx.compose.foundation.shape.RoundedCornerShape under its minified name.
package w;

public final class d_2 {
}
