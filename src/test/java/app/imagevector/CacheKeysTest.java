/*
 * Checks the equality and hash codes of two cache keys. ImageVectorEntry depends on both its
 * vector and its number. ThemeKey made from the same theme is equal, while one made from a theme
 * with a style applied is not.
 */
package app.imagevector;

import static org.junit.Assert.*;

import android.content.res.Resources;
import g0.ImageVector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheKeysTest {
    @Test
    public void keysAreEqualWhenTheirPartsAre() {
        ImageVector vector = new ImageVector();
        ImageVectorEntry entry = new ImageVectorEntry(vector, 1);
        assertEquals(new ImageVectorEntry(vector, 1), entry);
        assertEquals(new ImageVectorEntry(vector, 1).hashCode(), entry.hashCode());
        assertNotEquals(new ImageVectorEntry(vector, 2), entry);
        // A separately built vector with the same number gives an unequal key, so the vector
        // itself takes part in the comparison.
        assertNotEquals(new ImageVectorEntry(new ImageVector(), 1), entry);
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        Resources.Theme theme = resources.newTheme();
        assertEquals(new ThemeKey(theme), new ThemeKey(theme));
        assertEquals(new ThemeKey(theme).hashCode(), new ThemeKey(theme).hashCode());
        Resources.Theme dark = resources.newTheme();
        // Applying a style changes the second theme so its key must differ from the plain theme's.
        dark.applyStyle(android.R.style.Theme_Black, true);
        assertNotEquals(new ThemeKey(dark), new ThemeKey(theme));
    }
}
