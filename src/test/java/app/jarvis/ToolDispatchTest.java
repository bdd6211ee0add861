/*
 * Runs tool calls through executeToolCall, using the executor of a newly created foreground
 * service, and compares the text each call returns. One test covers a blank required argument, an
 * unknown tool name and a memory search with no match. The other points the note tools at a
 * temporary folder served through a documents provider, then saves, lists and reads one note
 * there.
 */
package app.jarvis;

import static org.junit.Assert.*;

import app.gemini.LiveToolCall;

import com.brimelix.android.JarvisApp;
import com.brimelix.android.service.JarvisForegroundService;

import host.FolderDocumentsProvider;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolDispatchTest {
    private final ToolExecutor executor = Robolectric.buildService(JarvisForegroundService.class).create().get().toolExecutor;

    private String call(String name, String args) throws Exception {
        return ToolExecutorKt.executeToolCall(new LiveToolCall("id", name, new JSONObject(args)), executor);
    }

    @Test
    public void argumentsAndNamesAreChecked() throws Exception {
        assertEquals("Parameter 'content' wajib diisi.", call("save_memory", "{\"content\":\"  \"}"));
        assertEquals("Tool tidak dikenal: fly", call("fly", "{}"));
        assertEquals("Belum ada memori yang cocok.", call("get_memories", "{\"query\":\"zzz\"}"));
    }

    @Test
    public void secondBrainToolsUseTheChosenFolder() throws Exception {
        File folder = Files.createTempDirectory("brain").toFile();
        // The folder preference stores the value returned by FolderDocumentsProvider.install as a
        // string, so the note tools write into the temporary folder.
        JarvisApp.instance.apiKeyStore.prefs.edit()
                .putString(JarvisForegroundService.PREF_FOLDER, FolderDocumentsProvider.install(folder).toString()).commit();
        assertEquals("Catatan 'Belanja.md' berhasil disimpan ke Second Brain & folder lokal.",
                call("write_second_brain_note", "{\"title\":\"Belanja\",\"content\":\"- susu\"}"));
        assertEquals("- susu", Files.readString(new File(folder, "Belanja.md").toPath()));
        assertTrue(call("list_second_brain_notes", "{}").endsWith("[File] Belanja.md"));
        // Asking for "belanja.md" in lowercase still finds "Belanja.md", so the note lookup
        // ignores case.
        assertEquals("- susu", call("read_second_brain_note", "{\"note_name\":\"belanja.md\"}"));
    }
}
