/*
 * Keeps the UI state in one static MutableStateFlow of JarvisUiState, starting idle with an empty
 * transcript, and offers static writers for it. Each writer reads the current value, builds a copy
 * through JarvisUiState.copy and loops until compareAndSet succeeds. After a lost race it
 * recomputes from the newer value. appendTranscript also trims, merges and caps transcript
 * messages, and updateState derives isSessionActive from the status. mutableState is constructed
 * from the same uiState flow.
 */
package app.jarvis;

import c2.r_2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Process-wide holder of the UI state. Each update rebuilds from the current value and retries
 * until uiState.compareAndSet accepts the (old, updated) pair, so concurrent writers do not drop
 * each other's changes.
 */
public abstract class SessionStore {
    public static volatile long lastUpdateTime = 0;
    /**
     * The initial value holds an IDLE status, a status detail, five false flags, a null and an
     * empty transcript list.
     */
    public static final MutableStateFlow uiState = StateFlowKt.MutableStateFlow(new JarvisUiState(AssistState.IDLE, "Siap digunakan", false, false, false, false, false, null, CollectionsKt.emptyList()));
    public static RealtimeSendFunction sendHandler;
    public static ServiceActionFunction serviceActionHandler;
    public static final r_2 mutableState = new r_2(uiState);
    // Until this time, the accessibility service leaves the assistant settings screen alone.
    public static volatile long ignoreSettingsUntil = 0;

    public static void appendTranscript(TranscriptRole role, String chunk) {
        Intrinsics.checkNotNullParameter(chunk, "chunk");
        String cleanChunk = StringsKt.trim(chunk).toString();
        // Chunks that are empty after StringsKt.trim are dropped without changing the state.
        if (cleanChunk.length() == 0) {
            return;
        }
        while (true) {
            MutableStateFlow stateFlow = uiState;
            Object old = stateFlow.getValue();
            JarvisUiState current = (JarvisUiState) old;
            // A fresh mutable copy, so the list inside the old state is never modified and a
            // failed compareAndSet leaves it intact.
            List list = CollectionsKt.toMutableList(current.transcripts);
            TranscriptMessage last = (TranscriptMessage) CollectionsKt.lastOrNull(list);
            // Recent chunks from the same speaker are merged into one message
            if (last != null && last.role == role && role != TranscriptRole.SYSTEM && System.currentTimeMillis() - last.timestamp < 4000) {
                // SYSTEM messages never merge. The 4000 ms window counts from the last merge,
                // because a merged message gets a new timestamp, so chunks at 0, 3 and 6 s all
                // join one message.
                String mergedText;
                String lastText = last.text;
                // Example: "Hello" plus "world" gives "Hello world", and "Hello " plus "world"
                // also gives "Hello world" without a doubled space.
                if (!StringsKt.endsWith(lastText, " ", false) && !StringsKt.startsWith(cleanChunk, " ", false)) {
                    mergedText = last.text + " " + cleanChunk;
                } else {
                    mergedText = lastText + cleanChunk;
                }
                int lastIndex = CollectionsKt.getLastIndex(list);
                // The merged message keeps its id and role; only its text and timestamp change.
                TranscriptMessage itemUpd = new TranscriptMessage(last.id, last.role, mergedText, System.currentTimeMillis());
                list.set(lastIndex, itemUpd);
            } else {
                // System.nanoTime supplies the id for a new message.
                TranscriptMessage newItem = new TranscriptMessage(System.nanoTime(), role, cleanChunk, System.currentTimeMillis());
                list.add(newItem);
                // Each append adds at most one message, so removing the oldest one keeps the list
                // at 80 or fewer.
                if (list.size() > 80) {
                    list.remove(0);
                }
            }
            JarvisUiState updated = JarvisUiState.copy(current, null, null, false, false, false, false, false, null, list, 255);
            // On failure the loop rebuilds from the newer value, so the merge and cap decisions
            // are made again.
            if (stateFlow.compareAndSet(old, updated)) {
                break;
            }
        }
    }

    public static void setHeadsetStandbyActive(boolean enabled) {
        while (true) {
            MutableStateFlow stateFlow = uiState;
            Object old = stateFlow.getValue();
            JarvisUiState current = (JarvisUiState) old;
            JarvisUiState updated = JarvisUiState.copy(current, null, null, false, false, false, false, enabled, null, null, 447);
            if (stateFlow.compareAndSet(old, updated)) {
                break;
            }
        }
    }

    public static void setMuted(boolean muted) {
        while (true) {
            MutableStateFlow stateFlow = uiState;
            Object old = stateFlow.getValue();
            JarvisUiState current = (JarvisUiState) old;
            JarvisUiState updated = JarvisUiState.copy(current, null, null, false, muted, false, false, false, null, null, 503);
            if (stateFlow.compareAndSet(old, updated)) {
                break;
            }
        }
    }

    public static void setScreenVisionActive(boolean active) {
        while (true) {
            MutableStateFlow stateFlow = uiState;
            Object old = stateFlow.getValue();
            JarvisUiState current = (JarvisUiState) old;
            JarvisUiState updated = JarvisUiState.copy(current, null, null, false, false, active, false, false, null, null, 495);
            if (stateFlow.compareAndSet(old, updated)) {
                break;
            }
        }
    }

    public static void setOverlayVisible(boolean visible) {
        while (true) {
            MutableStateFlow stateFlow = uiState;
            Object old = stateFlow.getValue();
            JarvisUiState current = (JarvisUiState) old;
            JarvisUiState updated = JarvisUiState.copy(current, null, null, false, false, false, visible, false, null, null, 479);
            if (stateFlow.compareAndSet(old, updated)) {
                break;
            }
        }
    }

    public static void updateState(AssistState status, String detail, String activeTool) {
        // detail must be non-null, while activeTool may be null.
        Intrinsics.checkNotNullParameter(detail, "detail");
        while (true) {
            MutableStateFlow stateFlow = uiState;
            Object old = stateFlow.getValue();
            JarvisUiState current = (JarvisUiState) old;
            // isSessionActive is true for any status except IDLE and ERROR, so CONNECTING already
            // counts as active.
            JarvisUiState updated = JarvisUiState.copy(current, status, detail, status != AssistState.IDLE && status != AssistState.ERROR, false, false, false, false, activeTool, null, 376);
            if (stateFlow.compareAndSet(old, updated)) {
                break;
            }
        }
    }
}
