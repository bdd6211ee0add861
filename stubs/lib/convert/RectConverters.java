// Stand-in for Compose UI's IntRect.toAndroidRect() under a made-up name.
package convert;

import android.graphics.Rect;
import geometry.Bounds;

public final class RectConverters {
    public static Rect toAndroidRect(Bounds bounds) {
        return new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }
}
