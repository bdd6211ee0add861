/*
 * Keeps one focus flag in a static Boolean shared by every instance, including INSTANCE;
 * setCanFocus writes it and canFocus unboxes it.
 */
package app.voice.stream;

import errors.Checks;
import focus.FocusFlag;

public final class CanFocusState implements FocusFlag {
    public static final CanFocusState INSTANCE = new CanFocusState();
    public static Boolean canFocusValue;

    @Override public final boolean canFocus() {
        Boolean value = canFocusValue;
        // Reading before any write goes to Checks.fail, and the throw follows if that call
        // returns.
        if (value == null) {
            Checks.fail("canFocus is read before it is written");
            throw null;
        }
        return value;
    }

    @Override public final void setCanFocus(boolean value) {
        canFocusValue = Boolean.valueOf(value);
    }
}
