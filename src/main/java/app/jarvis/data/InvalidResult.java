/*
 * Failure value of a LoginResult that carries a user-facing reason. Equality, hashing and toString
 * depend only on that reason, so two failures with the same text compare equal.
 */
package app.jarvis.data;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidResult extends LoginResult {
    public final String reason;

    public InvalidResult(String reason) {
        super();
        // A null reason throws here, so hashCode can call reason.hashCode() without a check.
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvalidResult)) {
            return false;
        }
        return Intrinsics.areEqual(this.reason, ((InvalidResult) obj).reason);
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Invalid(reason=" + this.reason + ")";
    }
}
