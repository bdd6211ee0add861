/*
 * Sets the shared tab value to a fixed index, chosen by id, by calling h on the g0_2 object it
 * holds.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import H.g0_2;

public final class TabSelectAction implements Function0 {
    public final int id;
    public final g0_2 tabState;

    public TabSelectAction(g0_2 tabState, int i) {
        this.id = i;
        this.tabState = tabState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.id) {
            case 0:
                this.tabState.h(0);
                break;
            case 1:
                this.tabState.h(1);
                break;
            // Ids 2 and above, and negative ids, all select index 2; for example, id 7 passes 2.
            default:
                this.tabState.h(2);
                break;
        }
        return unit;
    }
}
