/*
 * Keeps the user's API key in encrypted shared preferences and exposes whether a usable key exists
 * as observable state. The constructor opens the encrypted store, reads any saved key and seeds
 * hasKeyState from it. saveApiKey later writes the trimmed key and updates that same state, so
 * observers see the change without rereading preferences. getApiKey and getMaskedApiKey read the
 * store on every call. The static models and voices lists each pair an identifier with a display
 * label for selection.
 */
package app.jarvis.data;

import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import c2.r_2;

import com.brimelix.android.JarvisApp;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ApiKeyStore {
    public final SharedPreferences prefs;
    public final r_2 hasKeyFlow;
    public final MutableStateFlow hasKeyState;

    /**
     * Pairs of model id and Indonesian display label, in display order.
     */
    public static final List models = CollectionsKt.listOf(new Pair[]{new Pair("gemini-3.8-live", "Gemini 3.8 Live (Rekomendasi Utama)"), new Pair("gemini-3.1-flash-live-preview", "Gemini 3.1 Flash Live Preview (Alternatif Free Tier)"), new Pair("gemini-2.5-flash-native-audio-preview-12-2025", "Gemini 2.5 Flash Native Audio (Alternatif Free Tier)"), new Pair("gemini-3.8-live-extended-thinking", "Gemini 3.8 Live Extended Thinking (Penalaran Mendalam)")});

    public static final List voices = CollectionsKt.listOf(new Pair[]{new Pair("Fenrir", "Fenrir (Tegas, ala JARVIS)"), new Pair("Charon", "Charon (Dalam & Tenang)"), new Pair("Puck", "Puck (Santai & Energik)"), new Pair("Kore", "Kore (Jernih & Profesional)"), new Pair("Aoede", "Aoede (Hangat & Natural)"), new Pair("Zephyr", "Zephyr (Cerah & Ramah)")});

    public ApiKeyStore(JarvisApp jarvisApp) {
        MasterKey masterKey = new MasterKey.Builder(jarvisApp).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
        Intrinsics.checkNotNullExpressionValue(masterKey, "build(...)");
        SharedPreferences securePrefs = EncryptedSharedPreferences.create(jarvisApp, "jarvis_byok_secure_prefs", masterKey, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        Intrinsics.checkNotNullExpressionValue(securePrefs, "create(...)");
        this.prefs = securePrefs;
        String apiKey = getApiKey();
        // A stored key that is blank after trimming counts as absent, which matches saveApiKey: it
        // flags a key as present only when it is non-empty after trimming.
        MutableStateFlow hasKeyState = StateFlowKt.MutableStateFlow(!(apiKey == null || StringsKt.isBlank(apiKey)));
        this.hasKeyState = hasKeyState;
        // hasKeyFlow wraps the same state object that saveApiKey updates.
        this.hasKeyFlow = new r_2(hasKeyState);
    }

    /**
     * Returns null only when nothing was ever saved; a saved empty string comes back as "", not
     * null.
     */
    public final String getApiKey() {
        String string = this.prefs.getString("gemini_api_key", null);
        if (string != null) {
            return StringsKt.trim(string).toString();
        }
        return null;
    }

    public final String getMaskedApiKey() {
        String apiKey = getApiKey();
        if (apiKey == null) {
            apiKey = "";
        }
        // A key of eight characters or fewer, including a missing key, shows only eight bullets so
        // that no characters leak. A longer key such as "abcdefghij" instead gives
        // "abcdef••••••ghij".
        if (apiKey.length() <= 8) {
            return "\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022";
        }
        String prefix = StringsKt.take(apiKey, 6);
        int length = apiKey.length();
        String substring = apiKey.substring(length - (4 > length ? length : 4));
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        return prefix + "\u2022\u2022\u2022\u2022\u2022\u2022" + substring;
    }

    public final void saveApiKey(String str) {
        Intrinsics.checkNotNullParameter(str, "apiKey");
        String obj = StringsKt.trim(str).toString();
        this.prefs.edit().putString("gemini_api_key", obj).apply();
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so getApiKey sees the new value immediately.
        this.hasKeyState.setValue(Boolean.valueOf(obj.length() > 0));
    }
}
