/*
 * Drives the running app's main screen through the Phone host. Taps, typing and waits act on a
 * text dump of the Compose tree, while the host records started service intents and what the fake
 * Gemini side receives. Each test resets the shared session state, builds a Phone given the two
 * keys the tests treat as valid, and shuts it down afterwards.
 */
package app.ui;

import static org.junit.Assert.*;

import android.content.Intent;

import app.jarvis.AssistState;
import app.jarvis.JarvisUiState;
import app.jarvis.SessionStore;
import app.jarvis.data.ApiKeyStore;

import com.brimelix.android.JarvisApp;
import com.brimelix.android.service.HeadsetStandbyService;
import com.brimelix.android.service.JarvisForegroundService;

import host.Phone;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's jobs, on the Compose tree of the running MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final String KEY = "AIzaGood1234567890";
    private static final String KEY2 = "AIzaSecond987654321";
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        // The UI state is static and outlives a test, so it is set back to idle with an empty list
        // before each one.
        SessionStore.uiState.setValue(new JarvisUiState(AssistState.IDLE, "Siap digunakan", false, false, false, false, false, null, List.of()));
        phone = new Phone(KEY, KEY2);
    }

    @After
    public void tearDown() throws Exception {
        phone.shutdown();
    }

    private ApiKeyStore store() {
        return JarvisApp.instance.apiKeyStore;
    }

    /**
     * The key is stored before opening, so the tests that call this go straight to the tabs.
     */
    private void openWithKey() throws Exception {
        store().saveApiKey(KEY);
        phone.open();
    }

    private boolean shows(String text) {
        return phone.screen().contains(text);
    }

    private void see(String text) {
        phone.await(text, () -> shows(text));
    }

    /**
     * Opens the Live tab, starts a voice session and waits until the fake Gemini side has recorded
     * a setup message. Returns the first one so its model, voice, tools and instruction can be
     * checked.
     */
    private JSONObject startAndGetSetup() {
        phone.tap("Live");
        phone.tap("Voice Live");
        phone.await("the setup", () -> !phone.gemini.setups.isEmpty());
        return phone.gemini.setups.get(0);
    }

    @Test
    public void firstRunTakesOnlyAVerifiedKeyThenShowsTheTabs() throws Exception {
        phone.open();
        phone.tap("Simpan & Mulai");
        // An empty key gets its own message and a wrong one gets the server's 400, and neither
        // reaches the tabs.
        see("[Text] API key tidak boleh kosong.");
        phone.type("Gemini API Key", "AIzaWrong");
        phone.tap("Simpan & Mulai");
        see("[Text] API key tidak valid atau belum aktif (400).");
        assertFalse(shows("[NavigationBar]"));
        phone.type("Nama panggilan", "Raka");
        phone.type("Gemini API Key", KEY);
        phone.tap("Simpan & Mulai");
        see("[Tab on] Live");
        assertEquals(KEY, store().getApiKey());
        // The nickname typed on the first-run screen must reach the system instruction of the
        // first session setup.
        String instruction = startAndGetSetup().getJSONObject("systemInstruction").getJSONArray("parts").getJSONObject(0).getString("text");
        assertTrue(instruction, instruction.contains("Raka"));
    }

    @Test
    public void tabsSwitchBetweenLiveMemoriAndPengaturan() throws Exception {
        openWithKey();
        phone.tap("Memori");
        assertTrue(shows("[Tab on] Memori") && shows("[Text] Memori & Second Brain") && !shows("Voice Live"));
        phone.tap("Pengaturan");
        assertTrue(shows("[Tab on] Pengaturan") && shows("[Text] Model Gemini Live"));
        phone.tap("Live");
        assertTrue(shows("[Tab on] Live") && shows("[Button] Voice Live"));
    }

    @Test
    public void liveStartsTheSessionShowsTheTranscriptAndSendsTypedCommands() throws Exception {
        openWithKey();
        phone.tap("Voice Live");
        Intent start = phone.started.get(0);
        assertEquals(JarvisForegroundService.ACTION_START, start.getAction());
        // The session starts as a foreground service with the overlay extra set to true.
        assertTrue(start.getBooleanExtra("extra_show_overlay", false));
        see("JARVIS Live terhubung");
        assertTrue(shows("[Button] Stop EXAMPLEAPP") && !shows("Voice Live"));
        phone.type("Kirim perintah", "halo jarvis");
        phone.tap("Kirim");
        see("[Text] JARVIS\n[Text] Kamu bilang: halo jarvis");
        // The user's line may carry text before the typed command, but it must sit on the line
        // right after the Kamu label.
        assertTrue(phone.screen().matches("(?s).*\\[Text] Kamu\n\\[Text] [^\n]*halo jarvis\n.*"));
        assertTrue(phone.gemini.texts.contains("halo jarvis"));
        phone.tap("Bersihkan transkrip");
        assertFalse(shows("halo jarvis"));
        phone.tap("Stop EXAMPLEAPP");
        // Waits until no foreground service instance is left, after which the start button must
        // come back.
        phone.await("the stop", () -> phone.service(JarvisForegroundService.class) == null);
        see("[Button] Voice Live");
    }

    @Test
    public void memoriAddsAndDeletesMemoriesAndSkillsAndPicksTheFolder() throws Exception {
        openWithKey();
        phone.tap("Memori");
        phone.tap("Tambah");
        phone.tap("Simpan");
        // Saving an empty memory keeps the dialog open and adds nothing.
        assertTrue(shows("[Dialog]") && shows("[Text] Memori (0)"));
        phone.type("Hal yang perlu diingat", "Suka kopi");
        phone.type("Kategori", "preferensi");
        phone.tap("Simpan");
        assertTrue(shows("[Text] Memori (1)") && shows("[Text] Suka kopi") && !shows("[Dialog]"));
        phone.tap("Tambah Skill");
        phone.type("Judul Skill", "Rapat");
        phone.type("Instruksi", "Catat poin penting");
        phone.tap("Simpan");
        assertTrue(shows("[Text] Skills & Catatan (2)") && shows("[Text] Rapat"));
        // The first Hapus on screen belongs to the memory row. The second removes Rapat, leaving
        // the one skill that was there before.
        phone.tap("Hapus");
        assertTrue(shows("[Text] Memori (0)") && !shows("Suka kopi"));
        phone.tap("Hapus");
        assertTrue(shows("[Text] Skills & Catatan (1)") && !shows("Rapat"));
        phone.tap("Pilih Folder Second Brain");
        see("[Text] Terhubung: SecondBrain");
        // The picked folder is stored under PREF_FOLDER as a tree URI from the test documents
        // provider.
        assertTrue(store().prefs.getString(JarvisForegroundService.PREF_FOLDER, "").startsWith("content://host.documents/tree/"));
    }

    @Test
    public void pengaturanChangesTheKeyAndTheSessionSettingsAndDeletesTheKey() throws Exception {
        openWithKey();
        phone.tap("Pengaturan");
        // The key is shown with its first six and last four characters and six dots between,
        // though KEY hides eight characters and KEY2 nine: AIzaGood1234567890 becomes
        // AIzaGo••••••7890.
        assertTrue(shows("[Text] AIzaGo••••••7890"));
        phone.tap("Ganti API Key");
        phone.type("Gemini API Key Baru", "AIzaWrong");
        phone.tap("Simpan");
        see("[Text] API key tidak valid atau belum aktif (400).");
        assertEquals(KEY, store().getApiKey());
        phone.type("Gemini API Key Baru", KEY2);
        phone.tap("Simpan");
        see("[Text] AIzaSe••••••4321");
        assertEquals(KEY2, store().getApiKey());
        phone.tap("Gemini 3.1 Flash");
        phone.tap("Google Search Grounding");
        phone.tap("Charon");
        assertTrue(shows("[Radio on] Gemini 3.1 Flash") && shows("[Switch on] Google Search Grounding") && shows("[Radio on] Charon"));
        phone.tap("Mode Siaga Headset");
        assertNotNull(phone.service(HeadsetStandbyService.class));
        // The headset standby start is the first service start in this test, coming before the
        // live session's.
        assertEquals("com.brimelix.android.HEADSET_STANDBY_START", phone.started.get(0).getAction());
        // The model, voice and grounding picked above must all show up in the next session's setup
        // message.
        JSONObject setup = startAndGetSetup();
        assertEquals("models/gemini-3.1-flash-live-preview", setup.getString("model"));
        assertEquals("Charon", setup.getJSONObject("generationConfig").getJSONObject("speechConfig")
                .getJSONObject("voiceConfig").getJSONObject("prebuiltVoiceConfig").getString("voiceName"));
        assertTrue(setup.getJSONArray("tools").getJSONObject(0).has("googleSearch"));
        phone.tap("Stop EXAMPLEAPP");
        // The session was started from the Live tab, so Pengaturan is opened again to reach the
        // delete button.
        phone.tap("Pengaturan");
        // After two taps on this label the empty first-run key field is back and no key is stored.
        phone.tap("Hapus Key");
        phone.tap("Hapus Key");
        see("[TextField] Gemini API Key (AIza...) = ");
        assertNull(store().getApiKey());
    }
}
