/*
 * Runs one Gemini Live session over a WebSocket and turns its JSON frames into app state.
 * connect() opens the socket. handleServerMessage then parses each server frame in turn. A
 * setupComplete frame sets the setupComplete flag and starts the audio session. A toolCall frame
 * becomes a list of LiveToolCall objects, and each one is launched as a coroutine on the
 * foreground service. A serverContent frame can carry several things: an interruption, base64
 * audio parts that go to the capture queue, user and model transcripts that go to SessionStore,
 * and turnComplete, which moves the UI back to LISTENING. sendText and sendToolResponse share the
 * webSocket field and the setupComplete flag, and they send nothing until setup has completed.
 */
package app.gemini;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import android.util.Base64;
import android.util.Log;

import com.brimelix.android.service.JarvisForegroundService;

import dispatch.ServiceRunnable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.voice.stream.AudioStreamManager;

import app.jarvis.AssistState;
import app.jarvis.JarvisUiState;
import app.jarvis.TranscriptRole;
import app.jarvis.SessionStore;
import app.jarvis.ToolCallCoroutineKt;

/**
 * Gemini Live API WebSocket client.
 */
public final class GeminiLiveClient {
    private static final String TAG = "GeminiLiveClient";

    /**
     * Stays null until connect() runs. Both send methods treat a null socket as a failed send, so
     * ok is logged as false and nothing is thrown.
     */
    public WebSocket webSocket;
    public final String model;
    public final String systemInstruction;
    public final String voice;
    public final boolean useVoiceOutput;
    public final AudioStreamManager sessionCallbacks;
    public final OkHttpClient httpClient;
    public final String apiKey;
    public boolean googleSearchEnabled;

    // Set to true once the "setupComplete" message arrives — gate sending on this.
    public final AtomicBoolean setupComplete;

    public GeminiLiveClient(String apiKey, String model, String systemInstruction, String voice,
            boolean useVoiceOutput, AudioStreamManager sessionCallbacks) {
        this.apiKey = apiKey;
        this.model = model;
        this.systemInstruction = systemInstruction;
        this.voice = voice;
        this.useVoiceOutput = useVoiceOutput;
        this.sessionCallbacks = sessionCallbacks;
        // Every connection resolves its host through LiveDnsResolver, which sorts the system DNS
        // answer with Inet4FirstComparator. The 15 second limit applies only to opening the
        // connection.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(0L, TimeUnit.MILLISECONDS) // stream indefinitely
                .dns(new LiveDnsResolver())
                .build();
        // Starts false. Until a setupComplete frame has been handled, sendText and
        // sendToolResponse drop their input without sending anything.
        setupComplete = new AtomicBoolean(false);
    }

    /**
     * This method is static and takes its client as an argument. Any exception from parsing,
     * casting or base64 decoding is caught at the bottom and logged, which stops the rest of that
     * frame but does not reach the caller.
     */
    public static final void handleServerMessage(GeminiLiveClient client, String text) {
        try {
            JSONObject msg = new JSONObject(text);
            boolean hasSetupComplete = msg.has("setupComplete");
            AudioStreamManager sessionCallbacks = client.sessionCallbacks;

            // Setup confirmation
            if (hasSetupComplete) {
                Log.i(TAG, "Received setupComplete! Streaming ready.");
                client.setupComplete.set(true);
                sessionCallbacks.startSession();
                // The early return means a setupComplete frame is never checked for tool calls or
                // server content.
                return;
            }

            // Compact diagnostic untuk event non-audio; audio chunk di-skip.
            boolean isAudioChunk = StringsKt.contains(text, "\"inlineData\"", false);
            if (!isAudioChunk) {
                Log.i(TAG, "ServerEvent: ".concat(StringsKt.take(text, 320)));
            }

            JSONObject toolCall = msg.optJSONObject("toolCall");
            // The cast runs on every frame that is not a setup frame, whether or not it has a tool
            // call, because the transcript and turnComplete steps below also use the service.
            JarvisForegroundService service = (JarvisForegroundService) sessionCallbacks.service;

            // Function calls from the model are launched on the service scope.
            if (toolCall != null) {
                JSONArray calls = toolCall.optJSONArray("functionCalls");
                if (calls != null) {
                    ArrayList<LiveToolCall> parsedCalls = new ArrayList<>();
                    int length = calls.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject callRequest = calls.optJSONObject(index);
                        if (callRequest != null) {
                            // optString returns an empty string, not null, when a key is missing.
                            // So a call without an id gets the id "", and sendToolResponse later
                            // leaves out a blank id.
                            String callId = callRequest.optString("id");
                            String functionName = callRequest.optString("name");
                            JSONObject arguments = callRequest.optJSONObject("args");
                            // A missing or non-object args value becomes an empty object. This
                            // keeps LiveToolCall.arguments non-null, which its hashCode depends
                            // on.
                            if (arguments == null) {
                                arguments = new JSONObject();
                            }
                            parsedCalls.add(new LiveToolCall(callId, functionName, arguments));
                        }
                    }
                    // Entries in functionCalls that are not objects are skipped. If none are left,
                    // nothing is logged or launched.
                    if (!parsedCalls.isEmpty()) {
                        int size = parsedCalls.size();
                        ArrayList<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parsedCalls, 10));
                        for (LiveToolCall call : parsedCalls) {
                            names.add(call.functionName);
                        }
                        Log.i(TAG, "Dispatching " + size + " toolCall(s): " + names);
                        for (LiveToolCall call : parsedCalls) {
                            // Each call is started on its own coroutine in the service scope, and
                            // this method returns without waiting for any of them. There is no
                            // return after this block, so a frame that also has serverContent is
                            // still processed below.
                            BuildersKt.launch(service.serviceScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    ToolCallCoroutineKt.toolCallBlock(call, service));
                        }
                    }
                }
            }

            JSONObject serverContent = msg.optJSONObject("serverContent");
            if (serverContent != null) {
                // The interruption is reported before any audio parts in the same frame are
                // queued.
                if (serverContent.optBoolean("interrupted", false)) {
                    sessionCallbacks.onInterrupted();
                }
                // Pass incoming audio chunks to the audio session.
                JSONObject modelTurn = serverContent.optJSONObject("modelTurn");
                if (modelTurn != null) {
                    JSONArray parts = modelTurn.optJSONArray("parts");
                    if (parts != null) {
                        int length = parts.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject part = parts.optJSONObject(i);
                            if (part != null) {
                                JSONObject inline = part.optJSONObject("inlineData");
                                if (inline != null) {
                                    String mime = inline.optString("mimeType");
                                    String data = inline.optString("data");
                                    // A part is queued only if its data is non-empty and its
                                    // mimeType starts with audio/. For example, audio/pcm is
                                    // queued, while image/png or an empty data string is skipped.
                                    // Invalid base64 makes decode throw, and the outer catch then
                                    // abandons the rest of the frame.
                                    if (data.length() > 0 && StringsKt.startsWith(mime, "audio/", false)) {
                                        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
                                        ((AudioCapture) sessionCallbacks.session).enqueue(bytes);
                                    }
                                }
                            }
                        }
                    }
                }

                // User transcript = what the mic heard (inputTranscription.text)
                JSONObject inputTranscription = serverContent.optJSONObject("inputTranscription");
                if (inputTranscription != null) {
                    String userTranscript = inputTranscription.optString("text");
                    // Fragments that are empty or only whitespace are not added to the transcript.
                    if (userTranscript != null && !StringsKt.isBlank(userTranscript)) {
                        SessionStore.appendTranscript(TranscriptRole.USER, userTranscript);
                    }
                }
                // Model transcript (outputTranscription.text)
                JSONObject outputTranscription = serverContent.optJSONObject("outputTranscription");
                if (outputTranscription != null) {
                    String modelTranscript = outputTranscription.optString("text");
                    if (modelTranscript != null && !StringsKt.isBlank(modelTranscript)) {
                        SessionStore.appendTranscript(TranscriptRole.JARVIS, modelTranscript);
                        // The model text is also posted to the service's main-thread handler, in
                        // addition to being stored in SessionStore.
                        service.mainHandler.post(new ServiceRunnable(5, service, modelTranscript));
                    }
                }

                // Return to LISTENING when the model turn completes, unless a tool is running.
                if (serverContent.optBoolean("turnComplete", false)
                        && ((JarvisUiState) SessionStore.uiState.getValue()).status
                                != AssistState.TOOL_RUNNING) {
                    AssistState listening = AssistState.LISTENING;
                    SessionStore.updateState(listening, "Mendengarkan...", null);
                    service.postState(listening);
                    return;
                }
            }
        } catch (Exception t) {
            // Catching Exception here also covers runtime errors such as a ClassCastException from
            // the service or session casts.
            Log.e(TAG, "Error parsing server message: " + t.getMessage(), t);
        }
    }

    /** Opens the live socket at the gemini.base.url setting; GeminiSocketListener sends the setup. */
    public final void connect() {
        String base = System.getProperty("gemini.base.url", "https://generativelanguage.googleapis.com").replaceFirst("^http", "ws");
        // The API key goes in the query string, and the returned socket is stored for the send
        // methods to use.
        webSocket = httpClient.newWebSocket(new Request.Builder().url(base
                + "/ws/google.ai.generativelanguage.v1beta.GenerativeService.BidiGenerateContent?key=" + apiKey).build(),
                new GeminiSocketListener(this));
    }

    /** Send a user text turn into the live session. */
    public final void sendText(String text) {
        try {
            // If setup is not complete or the text is blank, the call returns silently with no log
            // line.
            if (setupComplete.get() && !StringsKt.isBlank(text)) {
                // Live API: gunakan clientContent (BidiGenerateContentClientContent) untuk teks.
                JSONObject turn = new JSONObject().put("role", "user")
                        .put("parts", new JSONArray().put(new JSONObject().put("text", StringsKt.trim(text).toString())));
                JSONObject textMessage = new JSONObject()
                        .put("clientContent",
                                new JSONObject().put("turns", new JSONArray().put(turn)).put("turnComplete", true));
                WebSocket webSocket = this.webSocket;
                boolean ok;
                if (webSocket != null) {
                    ok = webSocket.send(textMessage.toString());
                } else {
                    ok = false;
                }
                // The log shows whether the send was accepted, plus the trimmed text cut to 80
                // characters.
                Log.i(TAG, "Sent text (" + ok + "): " + StringsKt.take(StringsKt.trim(text).toString(), 80));
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /** Send tool response payload back to Gemini. */
    public final void sendToolResponse(String callId, String name, String resultText) {
        try {
            if (!setupComplete.get()) {
                return;
            }
            // The result text goes inside the `response` object: {"result": "..."}.
            JSONObject functionResponse = new JSONObject().put("name", name)
                    .put("response", new JSONObject().put("result", resultText));
            // A blank callId leaves the id out entirely, so the response is matched only by name.
            if (!StringsKt.isBlank(callId)) {
                functionResponse.put("id", callId);
            }
            JSONObject toolResponse = new JSONObject()
                    .put("toolResponse", new JSONObject().put("functionResponses", new JSONArray().put(functionResponse)));
            WebSocket webSocket = this.webSocket;
            boolean ok;
            if (webSocket != null) {
                ok = webSocket.send(toolResponse.toString());
            } else {
                ok = false;
            }
            // resultText is cut to 120 characters in the log only. The full text is what was sent.
            Log.i(TAG, "Sent toolResponse (" + ok + ") for " + name + " (id=" + callId + "): "
                    + StringsKt.take(resultText, 120));
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
