/*
 * One callback type whose kind picks the job. Kind 0 sends a JPEG frame and kind 1 a PCM audio
 * chunk as realtimeInput JSON over the live session's WebSocket. Kind 2 maps playback start and
 * stop to SPEAKING or LISTENING. Any other kind records typed text as a user transcript entry and
 * sends it. Frames and chunks are dropped, not queued, when there is no live session, setup is not
 * complete or the socket is null. Every branch returns Unit.INSTANCE.
 */
package app.jarvis;

import android.util.Base64;

import app.gemini.AudioCapture;
import app.gemini.GeminiLiveClient;

import com.brimelix.android.service.JarvisForegroundService;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.WebSocket;

import org.json.JSONException;
import org.json.JSONObject;

public final class RealtimeSendFunction implements AudioChunkCallback {
    /**
     * Must match the type of the argument passed to invoke; a mismatch fails at the cast with
     * ClassCastException.
     */
    public final int kind;
    public final JarvisForegroundService service;

    public RealtimeSendFunction(JarvisForegroundService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke(Object p1) {
        try {
            Unit unit = Unit.INSTANCE;
            JarvisForegroundService service = this.service;
            switch (this.kind) {
                case 0: {
                    byte[] jpegBytes = (byte[]) p1;
                    Intrinsics.checkNotNullParameter(jpegBytes, "jpegBytes");
                    GeminiLiveClient client = service.liveSession;
                    if (client != null && client.setupComplete.get()) {
                        // NO_WRAP keeps the Base64 text on one line with no inserted newlines.
                        String base64 = Base64.encodeToString(jpegBytes, Base64.NO_WRAP);
                        JSONObject payload = new JSONObject()
                                .put("realtimeInput", new JSONObject()
                                        .put("video", new JSONObject()
                                                .put("data", base64)
                                                .put("mimeType", "image/jpeg")));
                        WebSocket socket = client.webSocket;
                        if (socket != null) {
                            String payloadString = payload.toString();
                            Intrinsics.checkNotNullExpressionValue(payloadString, "toString(...)");
                            socket.send(payloadString);
                        }
                    }
                    return unit;
                }
                case 1: {
                    byte[] pcm = (byte[]) p1;
                    Intrinsics.checkNotNullParameter(pcm, "pcm");
                    GeminiLiveClient client = service.liveSession;
                    if (client != null && client.setupComplete.get()) {
                        String base64 = Base64.encodeToString(pcm, Base64.NO_WRAP);
                        // The mimeType declares 16000 Hz PCM, so the bytes handed to this kind
                        // must be recorded at that rate.
                        JSONObject payload = new JSONObject()
                                .put("realtimeInput", new JSONObject()
                                        .put("audio", new JSONObject()
                                                .put("data", base64)
                                                .put("mimeType", "audio/pcm;rate=16000")));
                        WebSocket socket = client.webSocket;
                        if (socket != null) {
                            String payloadString = payload.toString();
                            Intrinsics.checkNotNullExpressionValue(payloadString, "toString(...)");
                            socket.send(payloadString);
                        }
                    }
                    return unit;
                }
                case 2: {
                    // Unboxing means a null argument throws NullPointerException here.
                    boolean isPlaying = (Boolean) p1;
                    c2.r_2 mState = SessionStore.mutableState;
                    JarvisUiState current = (JarvisUiState) mState.d.getValue();
                    AssistState toolRunning = AssistState.TOOL_RUNNING;
                    // While a tool is running, its TOOL_RUNNING status is kept and playback
                    // changes are ignored.
                    if (current.status != toolRunning) {
                        JarvisUiState latest = (JarvisUiState) mState.d.getValue();
                        // Outside an active session, playback changes leave the state untouched.
                        if (latest.isSessionActive) {
                            if (isPlaying) {
                                AssistState status = AssistState.SPEAKING;
                                SessionStore.updateState(status, "JARVIS berbicara (bisa disela)", null);
                                // The shared state is updated first, and only then is the service
                                // told the new status.
                                service.postState(status);
                            } else {
                                AudioCapture capture = service.audioPipeline;
                                boolean isMuted = capture != null && capture.isMuted.get();
                                AssistState status = AssistState.LISTENING;
                                // A missing audio pipeline counts as not muted.
                                String description = isMuted ? "Mikrofon dibisukan" : "Mendengarkan...";
                                SessionStore.updateState(status, description, null);
                                service.postState(status);
                            }
                        }
                    }
                    return unit;
                }
                default: {
                    String text = (String) p1;
                    Intrinsics.checkNotNullParameter(text, "text");
                    // The text is recorded even when there is no live session; unlike the audio
                    // and video kinds, sending here does not wait for setupComplete.
                    SessionStore.appendTranscript(TranscriptRole.USER, text);
                    GeminiLiveClient client = service.liveSession;
                    if (client != null) {
                        client.sendText(text);
                    }
                    return unit;
                }
            }
        } catch (JSONException e) {
            // The caller receives the same JSONException object, not a RuntimeException wrapped
            // around it.
            throw sneakyThrow(e);
        }
    }

    /** Rethrows a checked exception without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked and the original throwable is
        // thrown; the declared return type only lets callers write throw.
        throw (T) thrown;
    }
}
