/*
 * Immutable value holding one memory: id, content text, category and creation time, the same
 * fields as the columns of the memories table. Equality, hashing and toString cover all four
 * fields.
 */
package app.jarvis.data;

import kotlin.jvm.internal.Intrinsics;

public final class MemoryItem {
    public final long createdAt;
    public final String category;
    public final String content;
    public final long id;

    public MemoryItem(long id, String content, String category, long createdAt) {
        // Null content or category throws here, so hashCode can call their hashCode without
        // checks.
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(category, "category");
        this.id = id;
        this.content = content;
        this.category = category;
        this.createdAt = createdAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MemoryItem)) {
            return false;
        }
        MemoryItem memoryItem = (MemoryItem) obj;
        if (this.id != memoryItem.id || !Intrinsics.areEqual(this.content, memoryItem.content) || !Intrinsics.areEqual(this.category, memoryItem.category)) {
            return false;
        }
        long ownCreatedAt = this.createdAt;
        long otherCreatedAt = memoryItem.createdAt;
        return ownCreatedAt == otherCreatedAt;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with multiplier 31. For example, id 1, content
        // "a", category "b" and createdAt 2 give ((1*31+97)*31+98)*31+2 = 126048.
        return Long.hashCode(this.createdAt) + ((this.category.hashCode() + ((this.content.hashCode() + (Long.hashCode(this.id) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "MemoryItem(id=" + this.id + ", content=" + this.content + ", category=" + this.category + ", createdAt=" + this.createdAt + ")";
    }
}
