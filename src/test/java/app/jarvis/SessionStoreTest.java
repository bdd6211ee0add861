/*
 * Checks SessionStore's transcript merging and size cap, and how updateState sets the
 * session-active flag, reading the shared uiState after each call. Because the store is static and
 * shared between tests, the first test notes the list size before it appends and compares only the
 * entries it added.
 */
package app.jarvis;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {
    private static List<TranscriptMessage> transcripts() {
        return ((JarvisUiState) SessionStore.uiState.getValue()).transcripts;
    }

    @Test
    public void transcriptMergesOneSpeakerWithinFourSeconds() {
        int before = transcripts().size();
        SessionStore.appendTranscript(TranscriptRole.JARVIS, " Halo ");
        SessionStore.appendTranscript(TranscriptRole.JARVIS, "bos");
        SessionStore.appendTranscript(TranscriptRole.SYSTEM, "a");
        SessionStore.appendTranscript(TranscriptRole.SYSTEM, "b");
        // The whitespace-only USER line adds no entry. The SYSTEM lines stay separate, so only the
        // JARVIS pair merges, trimmed and joined as "Halo bos".
        SessionStore.appendTranscript(TranscriptRole.USER, "  ");
        SessionStore.appendTranscript(TranscriptRole.SYSTEM, "c");
        List<TranscriptMessage> old = new ArrayList<>(transcripts());
        // A JARVIS entry stamped 4.1 s in the past is placed in the state through copy. The next
        // JARVIS text therefore starts its own entry instead of merging, because the gap is more
        // than four seconds.
        old.add(new TranscriptMessage(1, TranscriptRole.JARVIS, "lama", System.currentTimeMillis() - 4100));
        SessionStore.uiState.setValue(JarvisUiState.copy((JarvisUiState) SessionStore.uiState.getValue(), null, null, false, false, false, false, false, null, old, 255));
        SessionStore.appendTranscript(TranscriptRole.JARVIS, "baru");
        List<TranscriptMessage> list = transcripts().subList(before, transcripts().size());
        assertEquals(List.of("Halo bos", "a", "b", "c", "lama", "baru"), list.stream().map(m -> m.text).toList());
        for (int i = 0; i < 100; i++) {
            SessionStore.appendTranscript(TranscriptRole.SYSTEM, "baris " + i);
        }
        // After 100 more lines the list is cut to its newest 80 entries, the last of which is
        // "baris 99".
        assertEquals(80, transcripts().size());
        assertEquals("baris 99", transcripts().get(79).text);
    }

    @Test
    public void updateStateMarksTheSessionActive() {
        for (AssistState state : AssistState.values()) {
            SessionStore.updateState(state, "x", null);
            JarvisUiState ui = (JarvisUiState) SessionStore.uiState.getValue();
            assertEquals(state, ui.status);
            // Every state except IDLE and ERROR marks the session active.
            assertEquals(state != AssistState.IDLE && state != AssistState.ERROR, ui.isSessionActive);
        }
    }
}
