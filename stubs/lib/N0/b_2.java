// Stand-in for androidx.compose.ui.unit.Density under its minified name: D is Dp.toPx.
package N0;

public interface b_2 {
    float getDensity();

    default float D(float dp) {
        return dp * getDensity();
    }
}
