// Stand-in for the Gemini API server (the model can't be had here), on okhttp's MockWebServer. It
// answers from what it receives: the key check (GET /v1beta/models) and the live socket
// (BidiGenerateContent): setup, text turns, tool calls and their responses, and realtime audio/video.
package host;

import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GeminiStandIn extends Dispatcher {
    public final MockWebServer server = new MockWebServer();
    public final Set<String> keys;
    public final List<JSONObject> setups = new CopyOnWriteArrayList<>();
    public final List<String> texts = new CopyOnWriteArrayList<>();
    public final List<JSONObject> toolResponses = new CopyOnWriteArrayList<>();
    public final List<byte[]> videoFrames = new CopyOnWriteArrayList<>();
    public final AtomicInteger audioBytes = new AtomicInteger();
    public final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final AtomicInteger callIds = new AtomicInteger();

    /** Starts on 127.0.0.1 and points the app's gemini.base.url setting at itself. */
    public GeminiStandIn(String... keys) throws IOException {
        this.keys = new HashSet<>(Arrays.asList(keys));
        server.setDispatcher(this);
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("gemini.base.url", "http://127.0.0.1:" + server.getPort());
    }

    public void stop() throws IOException {
        for (WebSocket socket : sockets) {
            socket.close(1001, null);
        }
        server.shutdown();
    }

    /** The last setup (model, voice, function declarations, search grounding, system instruction) and the realtime input received. */
    public String report() throws JSONException {
        if (setups.isEmpty()) {
            return "Gemini belum menerima setup.\n";
        }
        JSONObject setup = setups.get(setups.size() - 1);
        JSONArray tools = setup.optJSONArray("tools");
        int declarations = 0;
        boolean search = false;
        for (int i = 0; tools != null && i < tools.length(); i++) {
            JSONArray functions = tools.getJSONObject(i).optJSONArray("functionDeclarations");
            declarations += functions != null ? functions.length() : 0;
            search |= tools.getJSONObject(i).has("googleSearch");
        }
        return "model: " + setup.optString("model") + "\nsuara: " + setup.getJSONObject("generationConfig").getJSONObject("speechConfig")
                .getJSONObject("voiceConfig").getJSONObject("prebuiltVoiceConfig").optString("voiceName")
                + "\nfungsi: " + declarations + "\nGoogle Search: " + (search ? "aktif" : "mati")
                + "\ninstruksi sistem: " + setup.getJSONObject("systemInstruction").getJSONArray("parts").getJSONObject(0).optString("text")
                + "\nframe video: " + videoFrames.size() + ", audio: " + audioBytes.get() + " byte\n";
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        boolean known = keys.contains(url.queryParameter("key"));
        if (url.encodedPath().equals("/v1beta/models")) {
            return known ? new MockResponse().setBody("{\"models\":[{\"name\":\"models/gemini-live\"}]}")
                    : new MockResponse().setResponseCode(400).setBody("{\"error\":{\"code\":400,\"message\":\"API key not valid\"}}");
        }
        if (url.encodedPath().endsWith(".BidiGenerateContent")) {
            return known ? new MockResponse().withWebSocketUpgrade(new Session()) : new MockResponse().setResponseCode(403);
        }
        return new MockResponse().setResponseCode(404);
    }

    private final class Session extends WebSocketListener {
        private final Set<String> functions = new HashSet<>();
        private final Map<String, String> pendingCalls = new ConcurrentHashMap<>();
        private boolean ready;
        private int audioInSecond;

        @Override
        public void onOpen(WebSocket ws, okhttp3.Response response) {
            sockets.add(ws);
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            try {
                handle(ws, new JSONObject(text));
            } catch (JSONException e) {
                ws.close(1007, "JSON tidak valid");
            }
        }

        private void handle(WebSocket ws, JSONObject msg) throws JSONException {
            if (!ready) {
                JSONObject setup = msg.optJSONObject("setup");
                if (setup == null) {
                    ws.close(1008, "Pesan pertama harus setup");
                    return;
                }
                setups.add(setup);
                String model = setup.optString("model");
                if (!model.startsWith("models/gemini-")) {
                    ws.close(1008, "Model tidak didukung: " + model);
                    return;
                }
                JSONArray tools = setup.optJSONArray("tools");
                for (int i = 0; tools != null && i < tools.length(); i++) {
                    JSONArray declarations = tools.getJSONObject(i).optJSONArray("functionDeclarations");
                    for (int j = 0; declarations != null && j < declarations.length(); j++) {
                        functions.add(declarations.getJSONObject(j).getString("name"));
                    }
                }
                ready = true;
                ws.send("{\"setupComplete\":{}}");
            } else if (msg.has("clientContent")) {
                String text = msg.getJSONObject("clientContent").getJSONArray("turns").getJSONObject(0)
                        .getJSONArray("parts").getJSONObject(0).getString("text");
                texts.add(text);
                String name = text.split("\\s", 2)[0];
                if (functions.contains(name)) {
                    String rest = text.substring(name.length()).trim();
                    String id = "call-" + callIds.incrementAndGet();
                    pendingCalls.put(id, name);
                    JSONObject call = new JSONObject().put("id", id).put("name", name)
                            .put("args", rest.isEmpty() ? new JSONObject() : new JSONObject(rest));
                    ws.send(new JSONObject().put("toolCall", new JSONObject().put("functionCalls", new JSONArray().put(call))).toString());
                } else {
                    answer(ws, "Kamu bilang: " + text, true);
                }
            } else if (msg.has("toolResponse")) {
                JSONArray responses = msg.getJSONObject("toolResponse").getJSONArray("functionResponses");
                for (int i = 0; i < responses.length(); i++) {
                    JSONObject response = responses.getJSONObject(i);
                    toolResponses.add(response);
                    if (pendingCalls.remove(response.optString("id")) != null) {
                        answer(ws, "Hasil " + response.getString("name") + ": " + response.getJSONObject("response").optString("result"), false);
                    }
                }
            } else if (msg.has("realtimeInput")) {
                JSONObject input = msg.getJSONObject("realtimeInput");
                if (input.has("audio")) {
                    int length = Base64.getDecoder().decode(input.getJSONObject("audio").getString("data")).length;
                    audioBytes.addAndGet(length);
                    audioInSecond += length;
                    for (; audioInSecond >= 32000; audioInSecond -= 32000) {
                        serverContent(ws, new JSONObject().put("inputTranscription", new JSONObject()
                                .put("text", "(1 detik audio diterima, " + audioBytes.get() + " byte)")));
                    }
                }
                if (input.has("video")) {
                    videoFrames.add(Base64.getDecoder().decode(input.getJSONObject("video").getString("data")));
                }
            }
        }

        // The answer's transcription, then (when spoken) 20 ms of 24 kHz PCM per character, then turnComplete.
        private void answer(WebSocket ws, String text, boolean spoken) throws JSONException {
            serverContent(ws, new JSONObject().put("outputTranscription", new JSONObject().put("text", text)));
            if (spoken) {
                JSONObject audio = new JSONObject().put("mimeType", "audio/pcm;rate=24000")
                        .put("data", Base64.getEncoder().encodeToString(new byte[text.length() * 960]));
                serverContent(ws, new JSONObject().put("modelTurn", new JSONObject()
                        .put("parts", new JSONArray().put(new JSONObject().put("inlineData", audio)))));
            }
            serverContent(ws, new JSONObject().put("turnComplete", true));
        }

        private void serverContent(WebSocket ws, JSONObject content) throws JSONException {
            ws.send(new JSONObject().put("serverContent", content).toString());
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
        }
    }
}
