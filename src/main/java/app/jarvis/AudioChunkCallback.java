package app.jarvis;

import kotlin.jvm.functions.Function1;

/**
 * Receives each chunk of captured 16 kHz PCM audio; RealtimeSendFunction kind 1 sends it on.
 */
public interface AudioChunkCallback extends Function1 {
}
