// Stand-in for androidx.compose.material3.CardColors under its minified name.
package E;

public final class y_2 {
}
