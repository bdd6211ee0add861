package app.jarvis;

/**
 * Receives each chunk of captured 16 kHz PCM audio; RealtimeSendFunction kind 1 sends it on.
 */
public interface AudioChunkCallback extends P1.c_2 {
}
