/*
 * Holds an immutable snapshot of an AssistState, a detail string, five boolean flags, an optional
 * tool name and a transcript list. The constructor rejects null for every reference field except
 * activeToolName. Changes go through copy, which starts from an existing instance and replaces
 * only the fields whose mask bits are clear. equals, hashCode and toString all walk the nine
 * fields in declaration order, so snapshots with the same values compare equal and hash alike.
 */
package app.jarvis;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import util.Strings;

public final class JarvisUiState {
    public final AssistState status;
    public final String statusDetail;
    public final boolean isSessionActive;
    public final boolean isMuted;
    public final boolean isScreenVisionActive;
    public final boolean isOverlayVisible;
    public final boolean isHeadsetStandbyActive;
    /**
     * activeToolName is the only reference field allowed to be null; equals treats two nulls as
     * equal and hashCode counts null as 0.
     */
    public final String activeToolName;
    /**
     * The raw list is stored as given, and equality and hashing use the list's own equals and
     * hashCode, so element order matters.
     */
    public final List transcripts;

    public JarvisUiState(AssistState status, String statusDetail, boolean isSessionActive, boolean isMuted, boolean isScreenVisionActive, boolean isOverlayVisible, boolean isHeadsetStandbyActive, String activeToolName, List transcripts) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(statusDetail, "statusDetail");
        Intrinsics.checkNotNullParameter(transcripts, "transcripts");
        this.status = status;
        this.statusDetail = statusDetail;
        this.isSessionActive = isSessionActive;
        this.isMuted = isMuted;
        this.isScreenVisionActive = isScreenVisionActive;
        this.isOverlayVisible = isOverlayVisible;
        this.isHeadsetStandbyActive = isHeadsetStandbyActive;
        this.activeToolName = activeToolName;
        this.transcripts = transcripts;
    }

    // Each set bit in mask keeps the corresponding value from it instead of the given argument.
    public static JarvisUiState copy(JarvisUiState it, AssistState status, String statusDetail, boolean isSessionActive, boolean isMuted, boolean isScreenVisionActive, boolean isOverlayVisible, boolean isHeadsetStandbyActive, String activeToolName, List transcripts, int mask) {
        // Bit values follow field order: 1 status, 2 statusDetail, 4 isSessionActive, 8 isMuted,
        // 16 isScreenVisionActive, 32 isOverlayVisible, 64 isHeadsetStandbyActive, 128
        // activeToolName, 256 transcripts. For example, mask 503 (511 minus 8) keeps every field
        // of it and takes only isMuted from the arguments, so the values of the other arguments do
        // not matter.
        AssistState newStatus = (mask & 1) != 0 ? it.status : status;
        String newStatusDetail = (mask & 2) != 0 ? it.statusDetail : statusDetail;
        boolean newSessionActive = (mask & 4) != 0 ? it.isSessionActive : isSessionActive;
        boolean newMuted = (mask & 8) != 0 ? it.isMuted : isMuted;
        boolean newScreenVisionActive = (mask & 16) != 0 ? it.isScreenVisionActive : isScreenVisionActive;
        boolean newOverlayVisible = (mask & 32) != 0 ? it.isOverlayVisible : isOverlayVisible;
        boolean newHeadsetStandbyActive = (mask & 64) != 0 ? it.isHeadsetStandbyActive : isHeadsetStandbyActive;
        String newActiveToolName = (mask & 128) != 0 ? it.activeToolName : activeToolName;
        List newTranscripts = (mask & 256) != 0 ? it.transcripts : transcripts;
        // Throws NullPointerException for a null it even when mask is 0, where no field of it was
        // read above.
        it.getClass();
        // A clear bit paired with a null status, statusDetail or transcripts argument is rejected
        // here, before the constructor runs.
        Intrinsics.checkNotNullParameter(newStatus, "status");
        Intrinsics.checkNotNullParameter(newStatusDetail, "statusDetail");
        Intrinsics.checkNotNullParameter(newTranscripts, "transcripts");
        return new JarvisUiState(newStatus, newStatusDetail, newSessionActive, newMuted, newScreenVisionActive, newOverlayVisible, newHeadsetStandbyActive, newActiveToolName, newTranscripts);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (!(other instanceof JarvisUiState)) {
            result = false;
        } else {
            JarvisUiState jarvisUiState = (JarvisUiState) other;
            AssistState assistState = jarvisUiState.status;
            AssistState assistState2 = this.status;
            // status is compared by reference because enum constants are singletons; each later
            // branch runs only when every earlier field matched.
            if (assistState2 != assistState) {
                result = false;
            } else if (!Intrinsics.areEqual(this.statusDetail, jarvisUiState.statusDetail)) {
                result = false;
            } else if (this.isSessionActive != jarvisUiState.isSessionActive) {
                result = false;
            } else if (this.isMuted != jarvisUiState.isMuted) {
                result = false;
            } else if (this.isScreenVisionActive != jarvisUiState.isScreenVisionActive) {
                result = false;
            } else if (this.isOverlayVisible != jarvisUiState.isOverlayVisible) {
                result = false;
            } else if (this.isHeadsetStandbyActive != jarvisUiState.isHeadsetStandbyActive) {
                result = false;
            } else if (!Intrinsics.areEqual(this.activeToolName, jarvisUiState.activeToolName)) {
                result = false;
            } else if (!Intrinsics.areEqual(this.transcripts, jarvisUiState.transcripts)) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // The hash is a base-31 polynomial over the fields in declaration order. status and
        // statusDetail start it, and each of the five flags is then passed to Strings.combineHash
        // with the running value and 31. activeToolName (0 when null) and transcripts are added
        // last.
        int iHashCode = ((this.status.hashCode() * 31) + this.statusDetail.hashCode()) * 31;
        int sessionHash = Strings.combineHash(this.isSessionActive, iHashCode, 31);
        int mutedHash = Strings.combineHash(this.isMuted, sessionHash, 31);
        int screenVisionHash = Strings.combineHash(this.isScreenVisionActive, mutedHash, 31);
        int overlayHash = Strings.combineHash(this.isOverlayVisible, screenVisionHash, 31);
        int headsetHash = Strings.combineHash(this.isHeadsetStandbyActive, overlayHash, 31);
        String activeToolName = this.activeToolName;
        int iHashCode2 = (headsetHash + (activeToolName == null ? 0 : activeToolName.hashCode())) * 31;
        return this.transcripts.hashCode() + iHashCode2;
    }

    @Override
    public final String toString() {
        return "JarvisUiState(status=" + this.status + ", statusDetail=" + this.statusDetail + ", isSessionActive=" + this.isSessionActive + ", isMuted=" + this.isMuted + ", isScreenVisionActive=" + this.isScreenVisionActive + ", isOverlayVisible=" + this.isOverlayVisible + ", isHeadsetStandbyActive=" + this.isHeadsetStandbyActive + ", activeToolName=" + this.activeToolName + ", transcripts=" + this.transcripts + ")";
    }
}
