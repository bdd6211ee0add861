/*
 * Saves the text from two state holders through NoteStore and then sets openState to false.
 * Selector 0 calls saveMemory, and any other selector calls saveSkill. When the blank check fails,
 * nothing is saved and openState keeps its value, so the caller's dialog flag is only cleared
 * after a save.
 */
package app.jarvis.ui;

import H.c0_2;

import app.storage.NoteStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class SaveAction implements Function0 {
    public final int selector;
    public final NoteStore notes;
    public final c0_2 titleState;
    public final c0_2 valueState;
    public final c0_2 openState;

    public SaveAction(NoteStore notes, c0_2 memoryTitle, c0_2 memoryValue, c0_2 showAddSkillDialog, int i) {
        this.selector = i;
        this.notes = notes;
        this.titleState = memoryTitle;
        this.valueState = memoryValue;
        this.openState = showAddSkillDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // A memory needs only a non-blank title, so a blank or empty value is still passed
                // to saveMemory.
                if (!StringsKt.isBlank(((String) this.titleState.getValue()))) {
                    this.notes.saveMemory(((String) this.titleState.getValue()), ((String) this.valueState.getValue()));
                    this.openState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                // A skill needs both a non-blank title and a non-blank value. For example, title
                // "x" with value "  " saves nothing and leaves openState true.
                if (!StringsKt.isBlank(((String) this.titleState.getValue()))) {
                    if (!StringsKt.isBlank(((String) this.valueState.getValue()))) {
                        this.notes.saveSkill(((String) this.titleState.getValue()), ((String) this.valueState.getValue()));
                        this.openState.setValue(Boolean.FALSE);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
