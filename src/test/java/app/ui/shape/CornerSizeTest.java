/*
 * Expects a to give 24 from a CornerSize of 8 and a supplier of 3, whatever the packed long, and
 * equality and hashing to follow the stored value.
 */
package app.ui.shape;

import static org.junit.Assert.*;

import org.junit.Test;

public class CornerSizeTest {
    @Test
    public void sizeInPixelsIgnoresShapeSize() {
        CornerSize corner = new CornerSize(8f);
        assertEquals(24f, corner.a(0L, () -> 3f), 0f);
        assertEquals(24f, corner.a(400L << 32 | 300L, () -> 3f), 0f);
        assertEquals(new CornerSize(8f), corner);
        assertEquals(new CornerSize(8f).hashCode(), corner.hashCode());
        assertNotEquals(new CornerSize(4f), corner);
    }
}
