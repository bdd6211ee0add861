/*
 * Handles the OkHttp callbacks for one WebSocket session of the live client. When the socket
 * opens, it builds the complete setup message from the client's model, voice, system instruction
 * and search flag, adds 24 device tool declarations, and sends it as a single JSON text frame.
 * Text and binary frames both reach GeminiLiveClient.handleServerMessage as strings. The closing,
 * closed and failure callbacks each clear the client's setupComplete flag first and then report
 * through the client's sessionCallbacks. A completed close may also notify and stop the foreground
 * service.
 */
package app.gemini;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.util.Log;

import com.brimelix.android.service.JarvisForegroundService;

import okio.ByteString;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.voice.stream.AudioStreamManager;

import app.jarvis.JarvisUiState;
import app.jarvis.SessionStore;

public final class GeminiSocketListener extends WebSocketListener {
    /**
     * onOpen reads this client's model, voice, systemInstruction and googleSearchEnabled. The
     * other callbacks write its setupComplete flag and call its sessionCallbacks. The listener
     * keeps no state of its own.
     */
    public final GeminiLiveClient client;

    public GeminiSocketListener(GeminiLiveClient geminiLiveClient) {
        super();
        this.client = geminiLiveClient;
    }

    @Override
    public final void onMessage(WebSocket ws, ByteString bytes) {
        Intrinsics.checkNotNullParameter(ws, "ws");
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        // Binary frames are decoded as UTF-8, so server messages in either frame type go through
        // the same handler.
        String obj = bytes.utf8();
        GeminiLiveClient.handleServerMessage(this.client, obj);
    }

    @Override
    public final void onMessage(WebSocket ws, String text) {
        Intrinsics.checkNotNullParameter(ws, "ws");
        Intrinsics.checkNotNullParameter(text, "text");
        // Text frames are passed on unparsed; the client's static handler does the JSON work and
        // takes the client as an explicit argument.
        GeminiLiveClient.handleServerMessage(this.client, text);
    }

    @Override
    public final void onOpen(WebSocket ws, Response response) {
        Intrinsics.checkNotNullParameter(ws, "ws");
        Intrinsics.checkNotNullParameter(response, "response");
        // For a WebSocket upgrade this code is normally 101, and it is only logged.
        int code = response.code();
        GeminiLiveClient geminiLiveClient = this.client;
        String model = geminiLiveClient.model;
        StringBuilder sb = new StringBuilder("WebSocket opened (HTTP ");
        sb.append(code);
        sb.append("), sending setup for model=");
        sb.append(model);
        sb.append("...");
        Log.i("GeminiLiveClient", sb.toString());
        try {
            // The resulting shape is
            // {"responseModalities":["AUDIO"],"speechConfig":{"voiceConfig":{"prebuiltVoiceConfig":{"voiceName":voice}}}},
            // with the voice taken as-is from the client.
            final JSONObject generationConfig = new JSONObject();
            final JSONArray responseModalities = new JSONArray();
            responseModalities.put("AUDIO");
            generationConfig.put("responseModalities", responseModalities);
            final JSONObject speechConfig = new JSONObject();
            final JSONObject voiceConfig = new JSONObject();
            final JSONObject prebuiltVoiceConfig = new JSONObject();
            prebuiltVoiceConfig.put("voiceName", geminiLiveClient.voice);
            voiceConfig.put("prebuiltVoiceConfig", prebuiltVoiceConfig);
            speechConfig.put("voiceConfig", voiceConfig);
            generationConfig.put("speechConfig", speechConfig);
            // This is an exact, case-sensitive match against the whole model string, so only that
            // one model gets a thinkingConfig with thinkingLevel low. Other models that start with
            // gemini-3 get no thinkingConfig at all.
            if (model.equals("gemini-3.8-live-extended-thinking")) {
                final JSONObject thinkingConfig = new JSONObject();
                thinkingConfig.put("thinkingLevel", "low");
                generationConfig.put("thinkingConfig", thinkingConfig);
            }
            final JSONObject setup = new JSONObject();
            // The model is sent with a models/ prefix, so a client model of X goes out as
            // models/X. A value that already holds the prefix would end up as models/models/X.
            final StringBuilder sb2 = new StringBuilder("models/");
            sb2.append(model);
            setup.put("model", sb2.toString());
            setup.put("generationConfig", generationConfig);
            // This is a case-sensitive prefix test (ignoreCase false), worked out once and passed
            // unchanged to every buildFunctionDeclaration call. The thinking model above gives
            // true.
            boolean gemini3 = StringsKt.startsWith(model, "gemini-3", false);
            final JSONObject systemParts = new JSONObject();
            final JSONArray arr = new JSONArray();
            final JSONObject localObject = new JSONObject();
            localObject.put("text", geminiLiveClient.systemInstruction);
            // JSONArray.put returns the same array, so parts holds exactly one element:
            // {"parts":[{"text":systemInstruction}]}.
            systemParts.put("parts", arr.put(localObject));
            setup.put("systemInstruction", systemParts);
            // Each appendObject call adds a declaration and hands back the properties object of the next one.
            final JSONArray functionDeclarations = new JSONArray();
            // get_device_info is given its own new empty object, so it declares no parameters. The
            // object returned here receives the filter property next and becomes the parameters of
            // list_installed_apps.
            final JSONObject listInstalledAppsProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("get_device_info", "Membaca informasi jeroan dan status HP Android pengguna: baterai (%), status cas, RAM terpakai/total, penyimpanan (storage), model HP, versi Android, dan aplikasi yang sedang terbuka.", new JSONObject(), CollectionsKt.emptyList(), gemini3));
            listInstalledAppsProperties.put("filter", LiveDnsResolver.stringProperty("Kata kunci opsional untuk menyaring nama aplikasi (kosongkan untuk melihat daftar aplikasi utama)."));
            // Declarations that pass an empty list name no required fields. The others list
            // their required keys, which must match keys already put in that properties object.
            final JSONObject clearBackgroundAppsProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("list_installed_apps", "Melihat daftar aplikasi yang terpasang di HP Android pengguna.", listInstalledAppsProperties, CollectionsKt.emptyList(), gemini3));
            // Nothing is put into clearBackgroundAppsProperties, so clear_background_apps declares
            // no parameters. read_screen_ui, get_now_playing_music, stop_jarvis and
            // list_second_brain_notes follow the same pattern.
            final JSONObject forceStopAppProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("clear_background_apps", "Membersihkan dan membunuh proses aplikasi latar belakang untuk melegakan RAM HP yang lemot, lalu melaporkan jumlah RAM yang berhasil dibebaskan.", clearBackgroundAppsProperties, CollectionsKt.emptyList(), gemini3));
            forceStopAppProperties.put("app_name", LiveDnsResolver.stringProperty("Nama aplikasi yang ingin dipaksa berhenti."));
            // This declaration has one required key, app_name, which was put into the object on
            // the line above. open_app, open_url, type_text, scroll_screen, press_system_button,
            // control_music and set_volume use the same single-key form, among others.
            final JSONObject openAppProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("force_stop_app", "Memaksa berhenti (Force Stop) satu aplikasi spesifik yang berat atau macet (contoh: Shopee, TikTok, Instagram, Chrome).", forceStopAppProperties, CollectionsKt.listOf("app_name"), gemini3));
            openAppProperties.put("app_name", LiveDnsResolver.stringProperty("Nama aplikasi yang ingin dibuka."));
            final JSONObject openUrlProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("open_app", "Membuka aplikasi yang terpasang di HP Android berdasarkan namanya (contoh: YouTube, WhatsApp, Chrome, Google Docs, Settings).", openAppProperties, CollectionsKt.listOf("app_name"), gemini3));
            openUrlProperties.put("url", LiveDnsResolver.stringProperty("URL lengkap, misalnya https://weather.com atau https://www.google.com/search?q=cuaca+besok"));
            final JSONObject readScreenUiProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("open_url", "Membuka alamat website (URL) di browser HP Android.", openUrlProperties, CollectionsKt.listOf("url"), gemini3));
            final JSONObject tapElementProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("read_screen_ui", "Membaca daftar teks, tombol, dan kolom input yang sedang tampil di layar HP melalui Accessibility Service.", readScreenUiProperties, CollectionsKt.emptyList(), gemini3));
            tapElementProperties.put("text", LiveDnsResolver.stringProperty("Teks atau label tombol yang ingin diketuk (opsional jika x dan y diisi)."));
            tapElementProperties.put("x", LiveDnsResolver.integerProperty("Koordinat X layar dalam piksel (opsional)."));
            tapElementProperties.put("y", LiveDnsResolver.integerProperty("Koordinat Y layar dalam piksel (opsional)."));
            // text, x and y are all left out of the required list, so a call may send any subset
            // of them. The declaration itself does not demand that either text or a coordinate
            // pair be present.
            final JSONObject typeTextProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("tap_element", "Mengetuk elemen UI di layar berdasarkan teks/label-nya (atau koordinat x,y jika teks tidak ditemukan).", tapElementProperties, CollectionsKt.emptyList(), gemini3));
            typeTextProperties.put("text", LiveDnsResolver.stringProperty("Teks yang ingin diketik."));
            typeTextProperties.put("target_hint", LiveDnsResolver.stringProperty("Label/hint kolom input jika ingin memilih kolom tertentu (opsional)."));
            final JSONObject scrollScreenProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("type_text", "Mengetikkan teks ke kolom input yang sedang aktif atau kolom input tertentu di layar.", typeTextProperties, CollectionsKt.listOf("text"), gemini3));
            scrollScreenProperties.put("direction", LiveDnsResolver.stringProperty("Arah scroll: down, up, left, atau right."));
            final JSONObject pressSystemButtonProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("scroll_screen", "Menggulir layar HP ke atas, bawah, kiri, atau kanan.", scrollScreenProperties, CollectionsKt.listOf("direction"), gemini3));
            pressSystemButtonProperties.put("action", LiveDnsResolver.stringProperty("Salah satu dari: back, home, recents, notifications."));
            final JSONObject nowPlayingMusicProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("press_system_button", "Menekan tombol navigasi sistem Android: back, home, recents, atau notifications.", pressSystemButtonProperties, CollectionsKt.listOf("action"), gemini3));
            final JSONObject controlMusicProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("get_now_playing_music", "Membaca lagu atau musik yang sedang diputar di latar belakang HP (judul lagu, artis, album, aplikasi pemutar, dan status sedang diputar atau dijeda).", nowPlayingMusicProperties, CollectionsKt.emptyList(), gemini3));
            controlMusicProperties.put("action", LiveDnsResolver.stringProperty("Salah satu dari: play, pause, toggle, next, previous."));
            final JSONObject setVolumeProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("control_music", "Mengontrol pemutar musik yang berjalan di latar belakang (play, pause, next/selanjutnya, previous/sebelumnya).", controlMusicProperties, CollectionsKt.listOf("action"), gemini3));
            setVolumeProperties.put("action", LiveDnsResolver.stringProperty("Salah satu dari: up (besarkan), down (kecilkan), max (penuh), mute (bisukan), atau set (atur persen)."));
            // percent is optional, and set_volume requires only action. The link between percent
            // and action=set exists only in the description text, not in the required list.
            setVolumeProperties.put("percent", LiveDnsResolver.integerProperty("Persentase volume 0 sampai 100 (opsional, dipakai jika action=set)."));
            final JSONObject stopJarvisProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("set_volume", "Mengatur volume suara HP (membesarkan, mengecilkan, full/max, bisukan/mute, atau atur ke persentase tertentu).", setVolumeProperties, CollectionsKt.listOf("action"), gemini3));
            final JSONObject readWhatsappNotificationsProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("stop_jarvis", "Mematikan / menutup sesi JARVIS dan menghilangkan hologram bulat saat pengguna menyuruh JARVIS keluar, berhenti, tidur, atau tutup.", stopJarvisProperties, CollectionsKt.emptyList(), gemini3));
            final JSONObject replyWhatsappBackgroundProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("read_whatsapp_notifications", "Membaca daftar chat WhatsApp yang baru masuk dari notifikasi HP di latar belakang tanpa membuka aplikasi WA.", readWhatsappNotificationsProperties, CollectionsKt.emptyList(), gemini3));
            replyWhatsappBackgroundProperties.put("sender_name", LiveDnsResolver.stringProperty("Nama pengirim chat WA di notifikasi (misalnya: Budi). Kosongkan untuk membalas chat terakhir."));
            replyWhatsappBackgroundProperties.put("message", LiveDnsResolver.stringProperty("Isi pesan balasan yang ingin dikirim."));
            // Only message is required here, so sender_name may be omitted.
            final JSONObject openWhatsappChatProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("reply_whatsapp_background", "Membalas chat WhatsApp yang ada di notifikasi 100% di latar belakang tanpa membuka layar WA.", replyWhatsappBackgroundProperties, CollectionsKt.listOf("message"), gemini3));
            openWhatsappChatProperties.put("contact_name_or_number", LiveDnsResolver.stringProperty("Nama kontak di HP (misalnya: Budi) atau nomor WA."));
            final JSONObject sendWhatsappContactProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("open_whatsapp_chat", "Membuka langsung ruang obrolan WhatsApp seseorang berdasarkan nama kontak atau nomor (anti salah pencet foto profil/story).", openWhatsappChatProperties, CollectionsKt.listOf("contact_name_or_number"), gemini3));
            sendWhatsappContactProperties.put("contact_name_or_number", LiveDnsResolver.stringProperty("Nama kontak di HP (misalnya: Budi) atau nomor WA (misalnya: 08123456789)."));
            sendWhatsappContactProperties.put("message", LiveDnsResolver.stringProperty("Isi pesan WhatsApp yang ingin dikirim."));
            // This declaration has two required keys, given as a String array to listOf in the
            // order contact_name_or_number then message. Both were put into the object on the two
            // lines above.
            final JSONObject saveMemoryProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("send_whatsapp_contact", "Mengirim chat WhatsApp baru ke nama kontak di HP (atau nomor telepon), otomatis klik Kirim lalu kembali ke layar sebelumnya.", sendWhatsappContactProperties, CollectionsKt.listOf(new String[]{"contact_name_or_number", "message"}), gemini3));
            saveMemoryProperties.put("content", LiveDnsResolver.stringProperty("Fakta yang ingin diingat tentang pengguna."));
            saveMemoryProperties.put("category", LiveDnsResolver.stringProperty("Kategori singkat, misalnya: profil, preferensi, kerja, proyek."));
            // save_memory requires only content, which leaves category optional.
            final JSONObject getMemoriesProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("save_memory", "Menyimpan fakta penting tentang pengguna ke memori lokal permanen JARVIS.", saveMemoryProperties, CollectionsKt.listOf("content"), gemini3));
            getMemoriesProperties.put("query", LiveDnsResolver.stringProperty("Kata kunci pencarian (kosongkan untuk melihat semua memori)."));
            final JSONObject listSecondBrainNotesProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("get_memories", "Mencari atau mengambil daftar memori tentang pengguna.", getMemoriesProperties, CollectionsKt.emptyList(), gemini3));
            final JSONObject readSecondBrainNoteProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("list_second_brain_notes", "Menampilkan daftar catatan dan skill yang tersimpan di Second Brain lokal pengguna.", listSecondBrainNotesProperties, CollectionsKt.emptyList(), gemini3));
            readSecondBrainNoteProperties.put("note_name", LiveDnsResolver.stringProperty("Judul atau nama file catatan yang ingin dibaca."));
            final JSONObject writeSecondBrainNoteProperties = JsonArrayUtil.appendObject(functionDeclarations, LiveDnsResolver.buildFunctionDeclaration("read_second_brain_note", "Membaca isi lengkap dari sebuah catatan atau skill di Second Brain pengguna.", readSecondBrainNoteProperties, CollectionsKt.listOf("note_name"), gemini3));
            writeSecondBrainNoteProperties.put("title", LiveDnsResolver.stringProperty("Judul catatan."));
            writeSecondBrainNoteProperties.put("content", LiveDnsResolver.stringProperty("Isi catatan dalam format teks/Markdown."));
            // The last declaration goes straight into the array instead of through appendObject,
            // because no later properties object is needed. A declaration added after it must
            // change this call to appendObject and fill the returned object.
            functionDeclarations.put(LiveDnsResolver.buildFunctionDeclaration("write_second_brain_note", "Menyimpan atau memperbarui catatan baru ke Second Brain pengguna.", writeSecondBrainNoteProperties, CollectionsKt.listOf(new String[]{"title", "content"}), gemini3));
            final JSONArray tools = new JSONArray();
            // When enabled, the search entry comes before the function declarations. Disabled
            // gives tools = [{"functionDeclarations":[...]}], and enabled puts {"googleSearch":{}}
            // in front of it.
            if (geminiLiveClient.googleSearchEnabled) {
                tools.put(new JSONObject().put("googleSearch", new JSONObject()));
            }
            tools.put(new JSONObject().put("functionDeclarations", functionDeclarations));
            setup.put("tools", tools);
            // These three settings are sent as empty objects, which name the features with no
            // options inside.
            setup.put("inputAudioTranscription", new JSONObject());
            setup.put("outputAudioTranscription", new JSONObject());
            setup.put("contextWindowCompression", new JSONObject().put("slidingWindow", new JSONObject()));
            // Everything is wrapped under a single top-level setup key and serialized once; the
            // same string is both sent and measured for the log.
            String text = new JSONObject().put("setup", setup).toString();
            Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
            // OkHttp's send returns false when the frame cannot be queued, for example once the
            // socket is closing. Here the result is only logged, with no retry and no call to
            // onError.
            boolean send = ws.send(text);
            StringBuilder sb3 = new StringBuilder("Setup sent=");
            sb3.append(send);
            sb3.append(" (");
            sb3.append(text.length());
            sb3.append(" bytes)");
            Log.i("GeminiLiveClient", sb3.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void onClosed(WebSocket ws, int code, String reason) {
        Intrinsics.checkNotNullParameter(ws, "ws");
        Intrinsics.checkNotNullParameter(reason, "reason");
        // The flag is cleared first, before logging or notifying, so any code that checks
        // setupComplete after this point treats the session as not set up. onClosing and onFailure
        // do the same.
        this.client.setupComplete.set(false);
        StringBuilder sb = new StringBuilder("WebSocket closed: code=");
        sb.append(code);
        sb.append(" reason=");
        sb.append(reason);
        Log.i("GeminiLiveClient", sb.toString());
        GeminiLiveClient client = this.client;
        AudioStreamManager sessionCallbacks = client.sessionCallbacks;
        // isBlank also treats a whitespace-only reason as blank, so code 1001 with an empty reason
        // becomes Sesi ditutup (1001). The fallback is computed whether or not the service branch
        // below runs.
        if (StringsKt.isBlank(reason)) {
            StringBuilder sb2 = new StringBuilder("Sesi ditutup (");
            sb2.append(code);
            sb2.append(')');
            reason = sb2.toString();
        }
        // The service is notified and stopped only if the UI state still shows an active session.
        // A session that has already ended is left alone. This assumes sessionCallbacks.service is
        // the foreground service.
        if (((JarvisUiState) SessionStore.uiState.getValue()).isSessionActive) {
            JarvisForegroundService service = (JarvisForegroundService) sessionCallbacks.service;
            // The reason is handed over before stopSelf asks the service to stop.
            service.notifySessionClosed(reason);
            service.stopSelf();
        }
    }

    @Override
    public final void onClosing(WebSocket ws, int code, String reason) {
        Intrinsics.checkNotNullParameter(ws, "ws");
        Intrinsics.checkNotNullParameter(reason, "reason");
        // The server started this close, so the flag is cleared here already, without waiting for
        // onClosed.
        this.client.setupComplete.set(false);
        StringBuilder sb = new StringBuilder("WebSocket closing by server: code=");
        sb.append(code);
        sb.append(" reason=");
        sb.append(reason);
        Log.e("GeminiLiveClient", sb.toString());
        // Answering with close code 1000 completes the closing handshake the server began, which
        // lets OkHttp finish the socket and later call onClosed.
        ws.close(1000, null);
        // A normal close (1000) is reported to no one here, but any other code goes to onError.
        // For example, code 1008 with reason policy yields Server menolak/menutup sesi (1008):
        // policy. A blank reason is replaced by a fixed hint about the model and configuration.
        if (code != 1000) {
            String str = (StringsKt.isBlank(reason) ? "Periksa model & konfigurasi." : reason);
            AudioStreamManager audioStreamManager = this.client.sessionCallbacks;
            audioStreamManager.onError("Server menolak/menutup sesi (" + code + "): " + str);
        }
    }

    @Override
    public final void onFailure(WebSocket ws, Throwable t, Response response) {
        Intrinsics.checkNotNullParameter(ws, "ws");
        Intrinsics.checkNotNullParameter(t, "t");
        this.client.setupComplete.set(false);
        String str = null;
        // response is null when the failure happened without an HTTP reply, such as a connection
        // error. In that case httpStatus is the empty string and neither message carries a status
        // part.
        if (response != null) {
            StringBuilder sb = new StringBuilder(" (HTTP ");
            sb.append(response.code());
            sb.append(')');
            str = sb.toString();
        }
        String httpStatus = str == null ? "" : str;
        StringBuilder sb2 = new StringBuilder("WebSocket failure");
        sb2.append(httpStatus);
        sb2.append(": ");
        // The log line uses getMessage and attaches the throwable for its stack trace, while the
        // user-facing text below uses getLocalizedMessage.
        sb2.append(t.getMessage());
        Log.e("GeminiLiveClient", sb2.toString(), t);
        String msg = t.getLocalizedMessage();
        GeminiLiveClient geminiLiveClient = this.client;
        AudioStreamManager audioStreamManager = geminiLiveClient.sessionCallbacks;
        StringBuilder sb3 = new StringBuilder("Koneksi Gemini Live gagal");
        sb3.append(httpStatus);
        sb3.append(": ");
        // A null localized message is replaced by a fixed hint about the API key and connection.
        // For example, HTTP 401 with message Unauthorized makes the text end in (HTTP 401):
        // Unauthorized.
        if (msg == null) {
            msg = "Periksa API key & internet.";
        }
        sb3.append(msg);
        // Unlike onClosed, this path leaves the foreground service alone, and the error only goes
        // to onError.
        audioStreamManager.onError(sb3.toString());
    }
}
