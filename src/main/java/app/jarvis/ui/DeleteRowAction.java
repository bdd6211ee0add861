/*
 * Deletes one stored row and then calls refreshState on the NoteStore. Selector 0 removes a
 * MemoryItem from "memories", and any other selector removes a SkillNote from "skills". In both
 * cases the row is matched by its id, passed as the bound "id = ?" argument.
 */
package app.jarvis.ui;

import app.storage.NoteStore;
import app.jarvis.data.MemoryDatabase;
import app.jarvis.data.MemoryItem;
import app.jarvis.data.SkillNote;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteRowAction implements Function0 {
    public final int selector;
    public final NoteStore notes;
    public final Object item;

    public DeleteRowAction(NoteStore notes, Object capturedItem, int i) {
        this.selector = i;
        this.notes = notes;
        this.item = capturedItem;
    }

    @Override
    public final Object invoke() {
        // The captured item must fit the selector: a MemoryItem for 0 and a SkillNote for anything
        // else. A mismatch throws ClassCastException before anything is deleted.
        switch (this.selector) {
            case 0:
                ((MemoryDatabase) this.notes.database).getWritableDatabase().delete("memories", "id = ?", new String[]{String.valueOf(((MemoryItem) this.item).id)});
                this.notes.refreshState();
                return Unit.INSTANCE;
            default:
                ((MemoryDatabase) this.notes.database).getWritableDatabase().delete("skills", "id = ?", new String[]{String.valueOf(((SkillNote) this.item).id)});
                this.notes.refreshState();
                return Unit.INSTANCE;
        }
    }
}
