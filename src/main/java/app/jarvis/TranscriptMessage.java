/*
 * Represents one transcript line as an immutable value of id, role, text and timestamp. Only text
 * is null-checked at construction. equals, hashCode and toString all cover the four fields in the
 * same order, so two messages are equal only when every field matches.
 */
package app.jarvis;

import kotlin.jvm.internal.Intrinsics;

public final class TranscriptMessage {
    public final long id;
    public final TranscriptRole role;
    public final String text;
    public final long timestamp;

    public TranscriptMessage(long id, TranscriptRole role, String text, long timestamp) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.id = id;
        this.role = role;
        this.text = text;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (!(other instanceof TranscriptMessage)) {
            result = false;
        } else {
            TranscriptMessage transcriptMessage = (TranscriptMessage) other;
            long otherId = transcriptMessage.id;
            long ownId = this.id;
            // id is checked first, so messages with different ids fail at once; role is then
            // compared by reference as an enum.
            if (ownId != otherId) {
                result = false;
            } else if (this.role != transcriptMessage.role) {
                result = false;
            } else if (!Intrinsics.areEqual(this.text, transcriptMessage.text)) {
                result = false;
            } else if (this.timestamp != transcriptMessage.timestamp) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Computes ((hash(id)*31 + role)*31 + text)*31 + hash(timestamp), where Long.hashCode
        // folds each long by XORing its high and low 32 bits.
        int i = Long.hashCode(this.id) * 31;
        int iHashCode = (this.role.hashCode() + i) * 31;
        return Long.hashCode(this.timestamp) + ((this.text.hashCode() + iHashCode) * 31);
    }

    @Override
    public final String toString() {
        return "TranscriptMessage(id=" + this.id + ", role=" + this.role + ", text=" + this.text + ", timestamp=" + this.timestamp + ")";
    }
}
