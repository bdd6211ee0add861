// Stand-in for androidx.compose.runtime.MutableIntState under its minified name: g is getIntValue, h setIntValue.
package H;

public interface g0_2 {
    int g();

    void h(int value);
}
