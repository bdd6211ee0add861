// Stand-in for androidx.compose.material3.ButtonColors under its minified name.
package E;

public final class o_2 {
}
