/*
 * Drives the live session service against the fake Gemini server held by Phone. Each test starts
 * the service with ACTION_START and waits until the system transcript reports the connection. It
 * then checks what the fake received (setup JSON, text turns, tool responses, microphone byte
 * counts) and how SessionStore.uiState reacts. setUp stores the key the fake was built with and
 * resets the UI state to idle with no transcripts, so transcript searches see only the current
 * test.
 */
package com.brimelix.android.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioTrack;

import app.jarvis.AssistState;
import app.jarvis.JarvisUiState;
import app.jarvis.SessionStore;
import app.jarvis.TranscriptMessage;
import app.jarvis.TranscriptRole;
import app.jarvis.data.MemoryItem;

import com.brimelix.android.JarvisApp;

import host.Phone;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class LiveSessionTest {
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone("key-1");
        JarvisApp.instance.apiKeyStore.saveApiKey("key-1");
        SessionStore.uiState.setValue(new JarvisUiState(AssistState.IDLE, "Siap digunakan", false, false, false, false, false, null, List.of()));
    }

    @After
    public void tearDown() throws Exception {
        // Stops the fake server between tests, so the next test's server records nothing from this
        // one.
        phone.shutdown();
    }

    static JarvisUiState ui() {
        return (JarvisUiState) SessionStore.uiState.getValue();
    }

    /**
     * A substring match on any line of the given role, so a longer status line such as the
     * connection notice with its voice name also counts.
     */
    static boolean said(TranscriptRole role, String text) {
        for (Object m : ui().transcripts) {
            if (((TranscriptMessage) m).role == role && ((TranscriptMessage) m).text.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Waits for the connection notice rather than the service instance, so callers may send at
     * once.
     */
    private JarvisForegroundService start(boolean greet) {
        phone.app.startForegroundService(new Intent(phone.app, JarvisForegroundService.class)
                .setAction(JarvisForegroundService.ACTION_START).putExtra("extra_auto_greet", greet));
        phone.await("the session to be ready", () -> said(TranscriptRole.SYSTEM, "JARVIS Live terhubung"));
        return phone.service(JarvisForegroundService.class);
    }

    @Test
    public void startSendsTheSetupAndStreamsTheMicrophone() throws Exception {
        // commit writes synchronously, so the service sees the name and search switch when it
        // builds the setup.
        JarvisApp.instance.apiKeyStore.prefs.edit().putString("user_name", "Raka").putBoolean("google_search_enabled", true).commit();
        JarvisApp.instance.noteStore.saveMemory("Suka kopi", "preferensi");
        JarvisForegroundService service = start(true);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        JSONObject setup = phone.gemini.setups.get(0);
        assertEquals("models/gemini-3.8-live", setup.getString("model"));
        assertEquals("Fenrir", setup.getJSONObject("generationConfig").getJSONObject("speechConfig")
                .getJSONObject("voiceConfig").getJSONObject("prebuiltVoiceConfig").getString("voiceName"));
        // With the search switch on, tools[0] is googleSearch and tools[1] holds the function
        // declarations.
        assertTrue(setup.getJSONArray("tools").getJSONObject(0).has("googleSearch"));
        assertEquals(24, setup.getJSONArray("tools").getJSONObject(1).getJSONArray("functionDeclarations").length());
        String instruction = setup.getJSONObject("systemInstruction").getJSONArray("parts").getJSONObject(0).getString("text");
        assertTrue(instruction, instruction.contains("Raka") && instruction.contains("Suka kopi"));
        assertTrue(said(TranscriptRole.SYSTEM, "JARVIS Live terhubung (Fenrir)."));
        // The greeting is sent only because start was called with greet true; the other tests pass
        // false and expect no such text.
        phone.await("the greeting", () -> !phone.gemini.texts.isEmpty());
        assertTrue(phone.gemini.texts.get(0).startsWith("Kamu baru saja dipanggil"));
        phone.await("a second of microphone audio", () -> said(TranscriptRole.USER, "1 detik audio diterima"));
    }

    @Test
    public void textTurnIsAnsweredWithSpeechAndInterruptionsDrainTheQueue() throws Exception {
        JarvisForegroundService service = start(false);
        AtomicInteger played = new AtomicInteger();
        AtomicReference<CountDownLatch> hold = new AtomicReference<>(new CountDownLatch(1));
        // Each write to the track blocks on the current latch, so playback stalls and later audio
        // stays queued.
        ShadowAudioTrack.addAudioDataListener((track, audio, format) -> {
            played.addAndGet(audio.length);
            try {
                hold.get().await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        SessionStore.sendHandler.invoke("halo");
        assertTrue(said(TranscriptRole.USER, "halo"));
        phone.await("the answer", () -> said(TranscriptRole.JARVIS, "Kamu bilang: halo") && played.get() > 0);
        assertEquals(List.of("halo"), phone.gemini.texts);
        // Five 4800-byte chunks wait behind the blocked write when the interruption arrives.
        for (int i = 0; i < 5; i++) {
            service.audioPipeline.enqueue(new byte[4800]);
        }
        phone.gemini.sockets.get(0).send("{\"serverContent\":{\"interrupted\":true}}");
        phone.await("the interruption", () -> ui().statusDetail.startsWith("Diinterupsi"));
        // Installs a fresh latch for later writes before opening the old one, which frees the
        // write held since the answer.
        hold.getAndSet(new CountDownLatch(1)).countDown();
        phone.await("listening", () -> ui().statusDetail.equals("Mendengarkan..."));
        // Only the answer's audio is counted, which the assertion expects at 960 bytes per
        // character of the reply. So the 24000 bytes queued before the interruption were dropped,
        // not played.
        assertEquals("Kamu bilang: halo".length() * 960, played.get());
        phone.gemini.sockets.get(0).send("{\"serverContent\":{\"modelTurn\":{\"parts\":[{\"inlineData\":"
                + "{\"mimeType\":\"audio/pcm;rate=24000\",\"data\":\"AAAAAAAA\"}}]}}}");
        phone.await("speaking", () -> ui().status == AssistState.SPEAKING);
        hold.get().countDown();
        phone.await("listening again", () -> ui().status == AssistState.LISTENING);
        // The inline chunk adds 6 bytes to the earlier total, and its playback ending returns the
        // status to LISTENING.
        assertEquals("Kamu bilang: halo".length() * 960 + 6, played.get());
    }

    @Test
    public void errorsEndTheSession() throws Exception {
        // The fake was built with key-1, so key-2 makes it refuse the connection with HTTP 403.
        JarvisApp.instance.apiKeyStore.saveApiKey("key-2");
        phone.app.startForegroundService(new Intent(phone.app, JarvisForegroundService.class).setAction(JarvisForegroundService.ACTION_START));
        phone.await("the failure", () -> ui().status == AssistState.ERROR);
        assertTrue(ui().statusDetail, ui().statusDetail.startsWith("Koneksi Gemini Live gagal (HTTP 403): "));
        phone.await("the service to stop", () -> phone.service(JarvisForegroundService.class) == null);

        JarvisApp.instance.apiKeyStore.saveApiKey("key-1");
        // An unknown model passes the HTTP step, and the server then closes the socket with code
        // 1008 and that reason.
        JarvisApp.instance.apiKeyStore.prefs.edit().putString("gemini_live_model", "other").commit();
        phone.app.startForegroundService(new Intent(phone.app, JarvisForegroundService.class).setAction(JarvisForegroundService.ACTION_START));
        phone.await("the refusal", () -> ui().status == AssistState.ERROR);
        assertEquals("Server menolak/menutup sesi (1008): Model tidak didukung: models/other", ui().statusDetail);
    }

    @Test
    public void stopAndMuteControlTheAudio() throws Exception {
        JarvisForegroundService service = start(false);
        service.toggleMute();
        assertTrue(ui().isMuted);
        // While muted, the count may still grow by up to 6400 bytes of audio already in flight
        // when the flag was set.
        int muted = phone.gemini.audioBytes.get();
        Thread.sleep(300);
        phone.step();
        assertTrue(phone.gemini.audioBytes.get() - muted <= 6400);
        service.toggleMute();
        int unmuted = phone.gemini.audioBytes.get();
        phone.await("audio again", () -> phone.gemini.audioBytes.get() > unmuted + 6400);
        AudioTrack first = service.audioPipeline.audioTrack;
        // A second setupComplete makes the pipeline build a new track. The assertion below shows
        // the old one released (STATE_UNINITIALIZED).
        phone.gemini.sockets.get(0).send("{\"setupComplete\":{}}");
        phone.await("a second track", () -> service.audioPipeline.audioTrack != first);
        assertEquals(AudioTrack.STATE_UNINITIALIZED, first.getState());
        // The stop handler ends the service and clears audioPipeline and liveSession, and the UI
        // returns to IDLE.
        SessionStore.serviceActionHandler.invoke();
        phone.await("the stop", () -> phone.service(JarvisForegroundService.class) == null);
        assertEquals(AssistState.IDLE, ui().status);
        assertNull(service.audioPipeline);
        assertNull(service.liveSession);
    }

    @Test
    public void toolCallsRunAndAnswer() throws Exception {
        start(false);
        // The fake turns a text of the form "name json" into a call of that tool with those
        // arguments.
        SessionStore.sendHandler.invoke("save_memory {\"content\":\"Suka teh\",\"category\":\"minuman\"}");
        phone.await("the tool response", () -> !phone.gemini.toolResponses.isEmpty());
        assertTrue(said(TranscriptRole.SYSTEM, "⚡ Tool: save_memory"));
        assertEquals("Memori disimpan: Suka teh", phone.gemini.toolResponses.get(0).getJSONObject("response").getString("result"));
        assertEquals("minuman", ((MemoryItem) JarvisApp.instance.noteStore.loadMemories().get(0)).category);
        phone.await("the result read back", () -> said(TranscriptRole.JARVIS, "Hasil save_memory: Memori disimpan")
                && ui().status == AssistState.LISTENING);
        // stop_jarvis still gets a tool response, the second one, before the service stops itself.
        SessionStore.sendHandler.invoke("stop_jarvis");
        phone.await("the goodbye", () -> phone.gemini.toolResponses.size() == 2);
        phone.await("the stop", () -> phone.service(JarvisForegroundService.class) == null);
        assertEquals("JARVIS dimatikan atas perintah suara", ui().statusDetail);
    }
}
