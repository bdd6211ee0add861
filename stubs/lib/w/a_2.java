// Stand-in for androidx.compose.foundation.shape.CornerSize under its minified name: a is toPx(shapeSize, density).
package w;

import N0.b_2;

public interface a_2 {
    float a(long shapeSize, b_2 density);
}
