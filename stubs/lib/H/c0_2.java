// Stand-in for androidx.compose.runtime.MutableState under its minified name.
package H;

public interface c0_2<T> extends X0_2<T>, androidx.compose.runtime.MutableState<T> {
}
