/*
 * Checks the semantics entries that toggle, selectable and group nodes leave in one i_2 receiver.
 * The receiver's values map is reused across calls, so each assertion reads the latest entry for
 * its key.
 */
package app.settings;

import static org.junit.Assert.*;

import A0.a_2;
import kotlin.Unit;
import org.junit.Test;
import z0.i_2;
import z0.q_2;

public class SettingsSemanticsTest {
    @Test
    public void preferencesWriteTheirStateIntoSemantics() {
        i_2 receiver = new i_2();
        new ToggleableNode(true, null, true, null, on -> Unit.INSTANCE).C0(receiver);
        assertEquals(a_2.On, receiver.values.get(q_2.B));
        // Because the receiver is reused, this Off must replace the earlier On under q_2.B.
        new ToggleableNode(false, null, true, null, on -> Unit.INSTANCE).C0(receiver);
        assertEquals(a_2.Off, receiver.values.get(q_2.B));
        SelectableNode toggle = new SelectableNode(null, null, true, null, null, () -> Unit.INSTANCE);
        toggle.C0(receiver);
        assertEquals(true, receiver.values.get(q_2.A));
        // The selectable node leaves q_2.e unset, and the group object adds it with Unit.
        assertFalse(receiver.values.containsKey(q_2.e));
        assertSame(Unit.INSTANCE, SelectableGroupSemantics.INSTANCE.invoke(receiver));
        assertSame(Unit.INSTANCE, receiver.values.get(q_2.e));
    }
}
