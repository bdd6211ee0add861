// Stand-in for androidx.compose.ui.layout.MeasureScope under a made-up name: a density, and layout
// gives the measured size with its placement block.
package layout;

import java.util.Map;

import N0.b_2;
import kotlin.jvm.functions.Function1;

public class MeasureScope implements b_2 {
    public final float density;

    public MeasureScope(float density) {
        this.density = density;
    }

    @Override
    public float getDensity() {
        return density;
    }

    public int roundToPx(float dp) {
        return Math.round(D(dp));
    }

    public MeasureResult layout(int width, int height, Map alignmentLines, Function1 placementBlock) {
        return new MeasureResult(width, height, alignmentLines, placementBlock);
    }
}
