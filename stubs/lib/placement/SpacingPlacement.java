// Stand-in for a merged Compose placement lambda under a made-up name: places the placeable at
// (-horizontal, -vertical).
package placement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import layout.Placeable;

public final class SpacingPlacement implements Function1 {
    public final Placeable placeable;
    public final int horizontal;
    public final int vertical;
    public final int kind;

    public SpacingPlacement(Placeable placeable, int horizontal, int vertical, int kind) {
        this.placeable = placeable;
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object placementScope) {
        placeable.place(-horizontal, -vertical);
        return Unit.INSTANCE;
    }
}
