/*
 * Describes a corner size fixed at one stored float. a() ignores the shape size and returns only
 * what the density argument yields for that value, so every shape gets the same corner.
 */
package app.ui.shape;

import N0.b_2;

import N0.e_2;
import w.a_2;

public final class CornerSize implements a_2 {
    public final float value;

    public CornerSize(float size) {
        this.value = size;
    }

    @Override // w.a_2
    public final float a(long shapeSize, b_2 density) {
        return density.D(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CornerSize)) {
            return false;
        }
        if (!e_2.a(this.value, ((CornerSize) obj).value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Prints the stored number followed by dp; for example, 4.0f gives "CornerSize(size =
        // 4.0.dp)".
        return "CornerSize(size = " + this.value + ".dp)";
    }
}
