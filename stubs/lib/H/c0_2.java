// Stand-in for androidx.compose.runtime.MutableState under its minified name.
package H;

public interface c0_2 {
    Object getValue();

    void setValue(Object value);
}
