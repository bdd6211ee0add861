/*
 * Checks how ApiKeyStore saves, trims, masks and encrypts the key and tracks whether one is set.
 * It also checks ApiKeyVerifier's result for a good key, a bad key, a blank key, a wrong path and
 * an unreachable server, using the local server that GeminiStandIn runs. tearDown stops that
 * server if a test left it running.
 */
package app.jarvis.data;

import static org.junit.Assert.*;

import android.content.Context;

import com.brimelix.android.JarvisApp;

import kotlin.Unit;

import host.GeminiStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiKeyTest {
    private GeminiStandIn gemini;

    @After
    public void tearDown() throws Exception {
        if (gemini != null) {
            gemini.stop();
        }
    }

    @Test
    public void keyIsStoredEncryptedMaskedAndFlagged() {
        ApiKeyStore store = JarvisApp.instance.apiKeyStore;
        assertEquals(Boolean.FALSE, store.hasKeyFlow.getValue());
        // Spaces around the key are trimmed before it is stored.
        store.saveApiKey("  AIzaSyTestKey1234567890  ");
        assertEquals("AIzaSyTestKey1234567890", store.getApiKey());
        assertEquals(Boolean.TRUE, store.hasKeyFlow.getValue());
        // The mask keeps the first six and last four characters with six bullets between. For this
        // 23-character key, the 13 hidden characters still show as six bullets, so the length is
        // not revealed.
        assertEquals("AIzaSy\u2022\u2022\u2022\u2022\u2022\u20227890", store.getMaskedApiKey());
        // The raw preference file contains neither the key's opening characters nor the preference
        // name, so both names and values are stored encrypted.
        String file = JarvisApp.instance.getSharedPreferences("jarvis_byok_secure_prefs", Context.MODE_PRIVATE).getAll().toString();
        assertFalse(file.contains("AIzaSy") || file.contains("gemini_api_key"));
        // A new store on the same application reads the same key back, so the saved value lasts
        // beyond one store object.
        assertEquals("AIzaSyTestKey1234567890", new ApiKeyStore(JarvisApp.instance).getApiKey());
        // A short key is masked entirely as eight bullets.
        store.saveApiKey("short");
        assertEquals("\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022", store.getMaskedApiKey());
        // Saving an empty key clears the has-key flag.
        store.saveApiKey("");
        assertEquals(Boolean.FALSE, store.hasKeyFlow.getValue());
    }

    private static Object verify(String key) {
        // invokeSuspend is called directly with a null continuation, and each result is taken from
        // its return value on the test thread.
        return new ApiKeyVerifier(key, null).invokeSuspend(Unit.INSTANCE);
    }

    @Test
    public void verifierReportsEachOutcome() throws Exception {
        gemini = new GeminiStandIn("good-key");
        assertSame(Success.INSTANCE, verify("good-key"));
        assertEquals(new InvalidResult("API key tidak valid atau belum aktif (400)."), verify("bad-key"));
        // A blank key is rejected before any request is sent, which is why the server has seen
        // only 2 requests after three calls.
        assertEquals(new InvalidResult("API key tidak boleh kosong."), verify("   "));
        assertEquals(2, gemini.server.getRequestCount());
        // Pointing the base URL at a path the server does not serve produces the HTTP 404 message.
        System.setProperty("gemini.base.url", "http://127.0.0.1:" + gemini.server.getPort() + "/other");
        assertEquals(new InvalidResult("Gagal verifikasi (HTTP 404). Coba lagi."), verify("good-key"));
        // Once the server is stopped, the connection fails and the reason begins with the
        // connection-failure prefix.
        gemini.stop();
        gemini = null;
        String reason = ((InvalidResult) verify("good-key")).reason;
        assertTrue(reason, reason.startsWith("Gagal terhubung ke internet: "));
    }
}
