/*
 * Wraps a Resources.Theme as a key that is equal to another, and hashes alike, exactly when the
 * wrapped themes are equal.
 */
package app.imagevector;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;

public final class ThemeKey {
    public final Resources.Theme theme;

    public ThemeKey(Resources.Theme theme) {
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ThemeKey)) {
            return false;
        }
        ThemeKey other = (ThemeKey) o;
        if (Intrinsics.areEqual(this.theme, other.theme)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The constant is the same in every instance, so it shifts all hashes alike and the result
        // varies only with theme.hashCode(). A null theme throws here.
        return Integer.hashCode(2130968582) + this.theme.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "Key(theme=" + this.theme + ", id=2130968582)";
    }
}
