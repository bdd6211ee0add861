/*
 * Checks that syncMenuItem adds a text item for a non-null action, leaves an item that is already
 * present alone, and removes it for a null action. It also checks that addMenuItem knows only
 * options 0 to 3.
 */
package app.storage;

import static org.junit.Assert.*;

import android.app.Application;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoteStoreMenuTest {
    @Test
    public void textMenuItemsAreAddedKeptAndRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        Menu menu = new PopupMenu(app, new View(app)).getMenu();
        Function0 action = () -> Unit.INSTANCE;
        // Options are added in reverse, yet the item with the platform copy title still comes
        // first, so the menu orders items by their own order rather than by insertion.
        for (int option = 3; option >= 0; option--) NoteStore.syncMenuItem(menu, option, action);
        // Repeating option 1 with an action adds no duplicate, as the size of 4 shows.
        NoteStore.syncMenuItem(menu, 1, action);
        assertEquals(4, menu.size());
        assertEquals(app.getString(android.R.string.copy), menu.getItem(0).getTitle().toString());
        assertEquals(app.getString(android.R.string.selectAll), menu.findItem(3).getTitle().toString());
        // A null action removes the item, and the second call finds nothing to remove, so the size
        // stays at 3.
        NoteStore.syncMenuItem(menu, 2, null);
        NoteStore.syncMenuItem(menu, 2, null);
        assertNull(menu.findItem(2));
        assertEquals(3, menu.size());
        // Option 4 has no branch in addMenuItem's when.
        assertThrows(NoWhenBranchMatchedException.class, () -> NoteStore.addMenuItem(4, menu));
    }
}
