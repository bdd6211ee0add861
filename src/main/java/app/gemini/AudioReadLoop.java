/*
 * Reads audio from an AudioRecord in a coroutine loop and passes each chunk to the AudioCapture's
 * onChunk callback. create binds the scope to a new instance that shares both objects.
 * invokeSuspend then loops until the scope is cancelled or isRunning is false. While isMuted is
 * set, reads continue but their bytes are dropped.
 */
package app.gemini;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import android.media.AudioRecord;

import java.util.Arrays;

import app.jarvis.AudioChunkCallback;

public final class AudioReadLoop extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final AudioCapture recorder;
    public final AudioRecord audioRecord;

    public AudioReadLoop(AudioCapture audioCapture, AudioRecord audioRecord, Continuation continuation) {
        super(2, continuation);
        this.recorder = audioCapture;
        this.audioRecord = audioRecord;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // create binds the scope to a fresh instance, and its body has no suspension point, so the
        // whole loop runs inside this call.
        final AudioReadLoop audioReadLoop = (AudioReadLoop) create(coroutineScope, (Continuation) obj2);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        audioReadLoop.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final AudioReadLoop loop = new AudioReadLoop(this.recorder, this.audioRecord, continuation);
        loop.scope = obj;
        return loop;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        final byte[] buffer = new byte[3200];
        while (CoroutineScopeKt.isActive(coroutineScope)) {
            AudioCapture audioCapture = this.recorder;
            if (audioCapture.isRunning.get()) {
                AudioRecord audioRecord2 = this.audioRecord;
                int n = audioRecord2.read(buffer, 0, 3200);
                // A read that returns zero or a negative error code is skipped, and the loop tries
                // again.
                if (n <= 0) {
                } else if (audioCapture.isMuted.get()) {
                } else {
                    AudioChunkCallback onChunk = this.recorder.onChunk;
                    // The buffer is refilled on every read, so the callback gets its own copy
                    // trimmed to n bytes; a 1000-byte read yields a 1000-byte array.
                    final byte[] chunk = Arrays.copyOf(buffer, n);
                    Intrinsics.checkNotNullExpressionValue(chunk, "copyOf(...)");
                    onChunk.invoke(chunk);
                }
            } else {
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
