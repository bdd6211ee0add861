// Stand-in for androidx.compose.runtime.State under its minified name.
package H;

public interface X0_2<T> extends androidx.compose.runtime.State<T> {
}
