package app.gemini;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;

import app.jarvis.AudioChunkCallback;

import channel.Channels;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * The audio engine of a live session. AudioStreamManager starts it: the microphone's 16 kHz PCM goes
 * to onChunk while isRunning holds and isMuted does not, and the model's 24 kHz PCM is queued by
 * enqueue and played by PlaybackLoop, which reports playback to onSpeakingChanged.
 */
public final class AudioCapture {
    public final AudioManager audioManager;
    public final AudioChunkCallback onChunk;
    public final Function1 onSpeakingChanged;
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    public final AtomicBoolean isRunning = new AtomicBoolean(false);
    public final AtomicBoolean isMuted = new AtomicBoolean(false);
    public Channels playbackQueue = Channels.create(Integer.MAX_VALUE, 6, null);
    public AudioTrack audioTrack;
    public AudioRecord audioRecord;
    public AcousticEchoCanceler echoCanceler;
    public NoiseSuppressor noiseSuppressor;
    public Job playbackJob;
    public Job recordJob;

    public AudioCapture(Context context, AudioChunkCallback onChunk, Function1 onSpeakingChanged) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.onChunk = onChunk;
        this.onSpeakingChanged = onSpeakingChanged;
    }

    public void enqueue(byte[] pcm) {
        playbackQueue.trySend(pcm);
    }

    // Stops both loops and frees the microphone, the track and the effects.
    public void release() {
        isRunning.set(false);
        CoroutineScopeKt.cancel(scope, null);
        if (audioRecord != null) {
            audioRecord.release();
        }
        if (audioTrack != null) {
            audioTrack.release();
        }
        if (echoCanceler != null) {
            echoCanceler.release();
        }
        if (noiseSuppressor != null) {
            noiseSuppressor.release();
        }
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }
}
