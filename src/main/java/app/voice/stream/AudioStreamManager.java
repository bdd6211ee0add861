/*
 * Sets up and runs a live voice session on Android. It routes call audio to a headset or the
 * loudspeaker, builds a 24 kHz output track fed by a coroutine playback loop, and starts 16 kHz
 * capture with echo cancellation and noise suppression where the device offers them. It reports
 * state and transcript lines to SessionStore and the foreground service. onInterrupted empties the
 * playback queue and flushes the track, and onError records the message and shuts the service
 * down. Fields are typed Object and cast inside each method, so a method works only on an instance
 * built by the constructor that stores the types it casts to.
 */
package app.voice.stream;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.util.Log;

import app.jarvis.AssistState;
import app.jarvis.SessionStore;
import app.jarvis.TranscriptRole;
import chain.ChainElement;
import chain.ChainNode;
import chain.Elements;
import channel.ChannelFailure;
import channel.Channels;
import collection.NodeVector;
import com.brimelix.android.service.JarvisForegroundService;
import handlers.ServiceTask;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import layout.ChainOwner;
import app.gemini.AudioCapture;
import app.gemini.AudioReadLoop;
import app.gemini.GeminiLiveClient;
import live.PlaybackLoop;
import app.jarvis.data.ApiKeyStore;

public final class AudioStreamManager {

    /**
     * Holds the post-start Intent from the first constructor or a ChainOwner from the second;
     * startSession reads it only when index is -1.
     */
    public final Object described;

    /**
     * Holds the AudioCapture engine that startSession and onInterrupted cast to, or a ChainNode
     * from the second constructor.
     */
    public Object session;

    /**
     * Has two roles: startSession treats -1 as the signal to post the stored Intent, and
     * areItemsEqual adds it as an offset to both positions.
     */
    public int index;

    /**
     * Holds the ApiKeyStore that startSession reads the voice label from, or the old NodeVector
     * that areItemsEqual indexes.
     */
    public Object apiKeys;

    /**
     * Holds the foreground service used for state posts and shutdown, or the new NodeVector that
     * areItemsEqual indexes.
     */
    public Object service;

    public boolean greetOnStart;

    /**
     * Builds the audio-session instance whose fields match the casts in startSession,
     * onInterrupted and onError.
     */
    public AudioStreamManager(
        AudioCapture session,
        ApiKeyStore apiKeys,
        JarvisForegroundService service,
        boolean greetOnStart,
        int index,
        Intent described
    ) {
        this.session        = session;
        this.apiKeys        = apiKeys;
        this.service        = service;
        this.greetOnStart   = greetOnStart;
        this.index          = index;
        this.described      = described;
    }

    /**
     * Builds the list-diff instance; only areItemsEqual's casts fit the types stored here.
     */
    public AudioStreamManager(
        ChainOwner described,
        ChainNode session,
        int index,
        NodeVector apiKeys,
        NodeVector service,
        boolean greetOnStart
    ) {
        this.described      = described;
        this.session        = session;
        this.index          = index;
        this.apiKeys        = apiKeys;
        this.service        = service;
        this.greetOnStart   = greetOnStart;
    }

    /**
     * Both positions are shifted by the same offset. For example, with index 2, old position 0 and
     * new position 1, it compares old items[2] with new items[3].
     */
    public boolean areItemsEqual(int oldItemPosition, int newItemPosition) {
        NodeVector before = (NodeVector) this.apiKeys;
        int offset = this.index;
        ChainElement oldElement = (ChainElement) before.items[oldItemPosition + offset];
        ChainElement newElement = (ChainElement) ((NodeVector) this.service).items[offset + newItemPosition];
        // Intrinsics.areEqual is null-safe, so two null slots count as equal; Elements.equivalent
        // is consulted only when plain equality fails.
        return Intrinsics.areEqual(oldElement, newElement) || Elements.equivalent(oldElement, newElement);
    }

    public void onError(String message) {
        // The error state and transcript line are written before shutdown, so the message is
        // recorded even though the session stops right after.
        SessionStore.updateState(AssistState.ERROR, message, null);
        SessionStore.appendTranscript(TranscriptRole.SYSTEM, "❌ " + message);
        JarvisForegroundService svc = (JarvisForegroundService) this.service;
        // The session is ended first and only then does the service ask to stop itself.
        svc.stopSession(null);
        svc.stopSelf();
    }

    public void onInterrupted() {
        // 1. Drain queued audio, then flush the AudioTrack buffer
        AudioCapture engine;
        // Each pass re-reads the engine and discards one queued item. The loop ends at the first
        // poll result that is a ChannelFailure.
        do {
            engine = (AudioCapture) this.session;
        } while (!(engine.playbackQueue.poll() instanceof ChannelFailure));
        try {
            AudioTrack track = engine.audioTrack;
            // Only a track that is currently playing is paused, flushed and restarted, so it stays
            // ready for later chunks. A null, paused or stopped track is left alone.
            if (track != null && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                track.pause();
                track.flush();
                track.play();
            }
        } catch (Exception e) {
            Log.w("AudioStreamManager", "Failed to flush AudioTrack: " + e.getMessage());
        }

        // 2. Tell the service we are back in listening mode
        engine.onSpeakingChanged.invoke(Boolean.FALSE);
        // The speaking flag is cleared before the state update, so listeners see speech end before
        // the listening status.
        SessionStore.updateState(AssistState.LISTENING, "Diinterupsi — mendengarkan...", null);
        ((JarvisForegroundService) this.service).postState(AssistState.LISTENING);
    }

    public void startSession() {
        AudioCapture engine = (AudioCapture) this.session;

        // ── AudioManager routing: headset / Bluetooth ──────────────────────────
        AudioManager audioManager = engine.audioManager;

        // Route to Bluetooth headset / TWS if connected, otherwise built-in speaker
        Object obj;
        // All routing runs inside this try, and any Throwable becomes a failure value instead of
        // aborting session setup.
        try {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            obj = Unit.INSTANCE;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                java.util.List<android.media.AudioDeviceInfo> devices =
                    audioManager.getAvailableCommunicationDevices();

                // Prefer a headset/earphone device over built-in speaker
                android.media.AudioDeviceInfo btDevice = null;
                // Bluetooth devices (SCO or BLE headset) win over wired or USB headsets, and
                // within each group the first match in list order is used. For example, a list
                // holding a wired headset and then a BLE headset routes to the BLE headset.
                for (android.media.AudioDeviceInfo d : devices) {
                    if (d.getType() == android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                            || d.getType() == android.media.AudioDeviceInfo.TYPE_BLE_HEADSET) {
                        btDevice = d; break;
                    }
                }
                android.media.AudioDeviceInfo wiredDevice = null;
                for (android.media.AudioDeviceInfo d : devices) {
                    if (d.getType() == android.media.AudioDeviceInfo.TYPE_WIRED_HEADSET
                            || d.getType() == android.media.AudioDeviceInfo.TYPE_USB_HEADSET) {
                        wiredDevice = d; break;
                    }
                }
                android.media.AudioDeviceInfo target = btDevice != null ? btDevice : wiredDevice;
                if (target != null) {
                    audioManager.setCommunicationDevice(target);
                    Log.i("AudioStreamManager", "Routed JARVIS audio to headset/TWS: " + target.getProductName());
                } else {
                    // Fallback to built-in loudspeaker
                    android.media.AudioDeviceInfo builtin = null;
                    for (android.media.AudioDeviceInfo d : devices) {
                        if (d.getType() == android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                            builtin = d; break;
                        }
                    }
                    if (builtin != null) {
                        audioManager.setCommunicationDevice(builtin);
                        Log.i("AudioStreamManager", "Routed JARVIS audio to main loudspeaker");
                    }
                    // Speakerphone is switched on in this fallback even when the list held no
                    // built-in speaker.
                    audioManager.setSpeakerphoneOn(true);
                }
            } else {
                // Pre-Android 12 — use deprecated API
                boolean btOn    = audioManager.isWiredHeadsetOn() ||
                                  audioManager.isBluetoothA2dpOn() ||
                                  audioManager.isBluetoothScoOn();
                // On older releases, SCO is started only when it is available off call and A2DP is
                // on. Otherwise the loudspeaker is forced only if no wired or Bluetooth output is
                // active, and in the remaining case routing is left unchanged.
                boolean isSco   = audioManager.isBluetoothScoAvailableOffCall();
                boolean isA2dp  = audioManager.isBluetoothA2dpOn();
                if (isSco && isA2dp) {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.startBluetoothSco();
                    audioManager.setBluetoothScoOn(true);
                    Log.i("AudioStreamManager", "Routed JARVIS audio to Bluetooth SCO");
                } else if (!btOn) {
                    audioManager.setSpeakerphoneOn(true);
                    Log.i("AudioStreamManager", "Routed JARVIS audio to main loudspeaker (legacy)");
                }
            }
        } catch (Throwable e) {
            obj = ResultKt.createFailure(e);
        }
        // obj is Unit on success or the createFailure value from the catch.
        Throwable e = D1.k_2.a(obj);
        // A routing failure is only logged as a warning; setup continues either way.
        if (e != null) {
            Log.w("AudioStreamManager", "Headset routing fallback: " + e.getMessage());
        }

        // ── AudioTrack setup ───────────────────────────────────────────────────
        int minBuffer = AudioTrack.getMinBufferSize(
            24000,
            AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT
        );
        // The floor of 4800 bytes is 100 ms of 24 kHz 16-bit mono audio (48000 bytes per second).
        // A minimum of 3840 becomes 4800, and a negative error code also falls to 4800.
        int bufferSize = minBuffer < 4800 ? 4800 : minBuffer;

        // The track uses voice-communication usage with speech content, and gets twice the chosen
        // buffer, so 4800 becomes 9600 bytes.
        AudioTrack track = new AudioTrack.Builder()
            .setAudioAttributes(
                new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setAudioFormat(
                new AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(24000)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build()
            )
            .setBufferSizeInBytes(bufferSize * 2)
            .setTransferMode(AudioTrack.MODE_STREAM)
            .build();
        // A repeated call first stops the earlier playback loop and frees its track.
        if (engine.playbackJob != null) {
            engine.playbackJob.cancel((java.util.concurrent.CancellationException) null);
        }
        if (engine.audioTrack != null) {
            engine.audioTrack.release();
        }
        // The new track is stored before playback starts, so onInterrupted flushes this track
        // rather than the released one.
        engine.audioTrack = track;
        track.play();

        // Each call makes a fresh queue. Items still in the old queue are not carried over, and
        // onInterrupted drains whichever queue is current.
        engine.playbackQueue = Channels.create(Integer.MAX_VALUE, 6, null);
        engine.playbackJob = BuildersKt.launch(engine.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaybackLoop(engine, track, null));

        // getAndSet lets capture start at most once while isRunning stays true; a repeated call
        // skips this block.
        if (!engine.isRunning.getAndSet(true)) {
            int minRec = AudioRecord.getMinBufferSize(
                16000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT
            );
            // The floor of 3200 bytes is 100 ms of 16 kHz 16-bit mono input (32000 bytes per
            // second); the recorder then gets twice that, 6400 bytes.
            int recBuf = minRec < 3200 ? 3200 : minRec;
            AudioRecord recorder = new AudioRecord(
                MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                16000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                recBuf * 2
            );

            // On failure, isRunning is reset so a later call can try capture again, and the
            // recorder is released. The method still goes on to report the listening state.
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                Log.e("AudioStreamManager", "AudioRecord failed to initialize");
                engine.isRunning.set(false);
                recorder.release();
            } else {
                // Enable Hardware DSP Effects (AEC, NS)
                int sessionId = recorder.getAudioSessionId();
                // Both effects attach to the recorder's session id. If create returns null the
                // effect stays off, and the engine field is set to null.
                if (AcousticEchoCanceler.isAvailable()) {
                    AcousticEchoCanceler aec = AcousticEchoCanceler.create(sessionId);
                    if (aec != null) {
                        aec.setEnabled(true);
                    }
                    engine.echoCanceler = aec;
                }
                if (NoiseSuppressor.isAvailable()) {
                    NoiseSuppressor ns = NoiseSuppressor.create(sessionId);
                    if (ns != null) {
                        ns.setEnabled(true);
                    }
                    engine.noiseSuppressor = ns;
                }

                // The recorder is stored and started before the read loop launches, so the loop
                // reads from a running recorder.
                engine.audioRecord = recorder;
                recorder.startRecording();
                engine.recordJob = BuildersKt.launch(engine.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AudioReadLoop(engine, recorder, null));
            }
        }

        // ── Service state ──────────────────────────────────────────────────────
        SessionStore.updateState(AssistState.LISTENING, "Mendengarkan...", null);
        // The preference falls back to a default label, and the null check below supplies the same
        // default if the stored value is null.
        String voiceLabel = ((ApiKeyStore) this.apiKeys).prefs.getString("gemini_live_voice", "Fenrir");
        SessionStore.appendTranscript(TranscriptRole.SYSTEM,
            "JARVIS Live terhubung (" + (voiceLabel != null ? voiceLabel : "Fenrir") + ").");
        JarvisForegroundService svc = (JarvisForegroundService) this.service;
        svc.postState(AssistState.LISTENING);

        // ── Greet on start ─────────────────────────────────────────────────────
        if (greetOnStart) {
            GeminiLiveClient s = svc.liveSession;
            // The greeting prompt is sent only when the service already holds a live session;
            // otherwise it is skipped without notice.
            if (s != null) {
                s.sendText(
                    "Kamu baru saja dipanggil oleh pengguna. Langsung sapa dengan sangat singkat " +
                    "(3 sampai 5 kata, contoh: 'Ya bos, ada apa?' atau 'Siap, ada yang dibantu?') " +
                    "supaya pengguna tahu kamu sudah aktif."
                );
            }
        }

        // ── Post-start action ──────────────────────────────────────────────────
        int startId = this.index;
        if (startId == -1) {
            Intent postIntent = (Intent) this.described;
            if (postIntent != null) {
                // The task receives startId (always -1 here), the value 3 and the Intent, and is
                // queued on the service's main handler rather than run inline.
                svc.mainHandler.post(new ServiceTask(svc, startId, 3, postIntent));
            }
        }
    }
}
