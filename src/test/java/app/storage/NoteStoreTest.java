/*
 * Exercises the app's shared note store on memories, skills and a documents folder. Memories and
 * skills are read back newest first, so short sleeps keep saves from sharing a timestamp. Folder
 * notes go through a tree URI from the test documents provider, and listing and reading mix stored
 * skills with folder files.
 */
package app.storage;

import kotlinx.coroutines.flow.MutableStateFlow;

import static org.junit.Assert.*;

import app.jarvis.data.MemoryItem;
import app.jarvis.data.SkillNote;
import app.jarvis.ui.DeleteRowAction;

import com.brimelix.android.JarvisApp;

import host.FolderDocumentsProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoteStoreTest {
    private final NoteStore notes = JarvisApp.instance.noteStore;

    @Test
    public void memoriesAreSavedSearchedAndDeleted() throws Exception {
        notes.saveMemory("  Suka kopi hitam ", " ");
        // Without the pause both saves could share a timestamp, and the newest-first order checked
        // below would not be fixed.
        Thread.sleep(2);
        notes.saveMemory("Kerja di Bandung", "Kerja");
        List<MemoryItem> all = notes.loadMemories();
        assertEquals("Kerja di Bandung", all.get(0).content);
        // A blank category falls back to general, and the content is trimmed.
        assertEquals("general", all.get(1).category);
        assertEquals("Suka kopi hitam", all.get(1).content);
        assertEquals(all, ((MutableStateFlow) notes.memoriesFlow).getValue());
        assertEquals(1, notes.searchMemories("KOPI").size());
        assertEquals(1, notes.searchMemories("kerja").size());
        // Search ignores case, and a blank query matches every memory, here both.
        assertEquals(2, notes.searchMemories(" ").size());
        new DeleteRowAction(notes, all.get(0), 0).invoke();
        assertEquals(List.of(all.get(1)), ((MutableStateFlow) notes.memoriesFlow).getValue());
    }

    @Test
    public void skillsAndNotesUseTheDatabaseAndTheFolder() throws Exception {
        assertEquals("Ringkasan Cepat", ((SkillNote) notes.loadSkills().get(0)).title);
        notes.saveSkill("Resep", "v1");
        Thread.sleep(2);
        notes.saveSkill(" resep ", "v2");
        // The seeded skill plus Resep makes two, and " resep " adds no third: once trimmed and
        // compared without case it replaces Resep, keeping v2 and the title resep seen in the
        // listing.
        assertEquals(2, notes.loadSkills().size());
        assertEquals("v2", notes.readNoteContent(null, "[Skill] RESEP"));
        assertEquals("Catatan 'Ide' berhasil disimpan ke Second Brain.", notes.saveNote(null, " Ide ", "isi"));
        Thread.sleep(2);

        File folder = Files.createTempDirectory("brain").toFile();
        String tree = FolderDocumentsProvider.install(folder).toString();
        Files.writeString(new File(folder, "jurnal.txt").toPath(), "x".repeat(9000));
        Files.writeString(new File(folder, "gambar.png").toPath(), "png");
        new File(folder, "arsip").mkdir();
        assertEquals("Catatan 'Rencana.md' berhasil disimpan ke Second Brain & folder lokal.", notes.saveNote(tree, "Rencana", "# Rencana"));
        assertEquals("# Rencana", Files.readString(new File(folder, "Rencana.md").toPath()));
        List sources = notes.listSources(tree);
        // Skills come first, newest first. Folder files follow in no fixed order, and the png and
        // the subfolder are left out.
        assertEquals(List.of("[Skill] Rencana", "[Skill] Ide", "[Skill] resep", "[Skill] Ringkasan Cepat"), sources.subList(0, 4));
        assertEquals(Set.of("[File] jurnal.txt", "[File] Rencana.md"), Set.copyOf(sources.subList(4, sources.size())));
        // The file is found without case or extension, and its 9000 characters come back cut to
        // 8000.
        assertEquals(8000, notes.readNoteContent(tree, "[File] JURNAL").length());
        assertEquals("Catatan 'hilang' tidak ditemukan.", notes.readNoteContent(tree, "hilang"));
    }
}
