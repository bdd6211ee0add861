/*
 * Moves PCM chunks from the engine's playback queue into the audio track and reports speaking
 * changes through onSpeakingChanged. Each pass waits 100 ms for a chunk while silent and 300 ms
 * while speaking. The first byte array sets speaking to true, and every byte array is written in
 * full. A wait during speech that yields no byte array sets speaking back to false. Activity is
 * checked again after each wait, so a chunk that arrives after cancellation is neither played nor
 * reported.
 */
package live;

import android.media.AudioTrack;

import app.gemini.AudioCapture;

import channel.Channels;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Coroutine body that writes the engine's queued PCM to the track until the scope is cancelled. It
 * reports true when playback starts and false once the queue has stayed empty for 300 ms; once
 * cancelled it reports nothing more.
 */
public final class PlaybackLoop extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final AudioCapture engine;
    public final AudioTrack track;

    public PlaybackLoop(AudioCapture engine, AudioTrack track, Continuation continuation) {
        super(2, continuation);
        this.engine = engine;
        this.track = track;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((PlaybackLoop) create(obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PlaybackLoop loop = new PlaybackLoop(this.engine, this.track, continuation);
        loop.scope = obj;
        return loop;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Channels queue = engine.playbackQueue;
        boolean speaking = false;
        try {
            // The scope is the receiver that create stored, so the loop only works on an instance
            // made through create.
            CoroutineScope scope = (CoroutineScope) this.scope;
            while (CoroutineScopeKt.isActive(scope)) {
                // The longer wait while speaking lets gaps between chunks pass without ending
                // speech. For example, a 200 ms gap in the middle of a reply reports nothing,
                // while the same gap before speech starts ends a 100 ms wait.
                Object chunk = queue.receive(speaking ? 300 : 100);
                if (!CoroutineScopeKt.isActive(scope)) {
                    break;
                } else if (chunk instanceof byte[]) {
                    if (!speaking) {
                        speaking = true;
                        engine.onSpeakingChanged.invoke(Boolean.TRUE);
                    }
                    byte[] pcm = (byte[]) chunk;
                    track.write(pcm, 0, pcm.length);
                } else if (speaking) {
                    speaking = false;
                    engine.onSpeakingChanged.invoke(Boolean.FALSE);
                }
            }
        } catch (InterruptedException e) {
            // Restores the thread's interrupt flag so code further up can still see it. The loop
            // then ends without reporting false, even if speaking was true.
            Thread.currentThread().interrupt();
        } catch (IllegalStateException e) {
            // The track was released while the session stopped.
        }
        return kotlin.Unit.INSTANCE;
    }
}
