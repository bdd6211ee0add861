/*
 * Immutable value for one skill note: id, title, body and last-update time, matching the columns
 * of the skills table. Equality compares all four fields, so the same note before and after an
 * edit with a new updatedAt is not equal.
 */
package app.jarvis.data;

import kotlin.jvm.internal.Intrinsics;

public final class SkillNote {

    public final long id;
    public final String title;
    public final String body;

    public final long updatedAt;

    public SkillNote(long id, String title, String body, long updatedAt) {
        // A null title or body throws here, which lets equals and hashCode treat both as non-null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        this.id = id;
        this.title = title;
        this.body = body;
        this.updatedAt = updatedAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkillNote)) {
            return false;
        }
        SkillNote skillNote = (SkillNote) obj;
        if (this.id != skillNote.id || !Intrinsics.areEqual(this.title, skillNote.title) || !Intrinsics.areEqual(this.body, skillNote.body)) {
            return false;
        }
        long ownUpdatedAt = this.updatedAt;
        long otherUpdatedAt = skillNote.updatedAt;
        return ownUpdatedAt == otherUpdatedAt;
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-based chaining as MemoryItem, in the order id, title, body, updatedAt,
        // so equal notes get equal hashes.
        return Long.hashCode(this.updatedAt) + ((this.body.hashCode() + ((this.title.hashCode() + (Long.hashCode(this.id) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "SkillNote(id=" + this.id + ", title=" + this.title + ", body=" + this.body + ", updatedAt=" + this.updatedAt + ")";
    }
}
