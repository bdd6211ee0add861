package app.jarvis.ui;

import H.c0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets a dialog's open flag: kinds 3 and 4 (the add, change-key and delete-key buttons) open the
 * dialog, any other kind closes it.
 */
public final class FlagResetAction implements Function0 {
    public final c0_2 state;
    public final int kind;

    public FlagResetAction(c0_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(this.kind >= 3);
        return Unit.INSTANCE;
    }
}
