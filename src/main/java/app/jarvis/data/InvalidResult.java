package app.jarvis.data;

import Q1.j_2;

/**
 * Failures compare equal whenever their reasons match, whatever produced them.
 */
public final class InvalidResult extends LoginResult {
    public final String reason;

    public InvalidResult(String reason) {
        super();
        j_2.e(reason, "reason");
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
        return j_2.a(this.reason, ((InvalidResult) obj).reason);
    }

    @Override
    public final int hashCode() {
        // This agrees with equals because both depend only on reason.
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        // The label reads "Invalid", not the class name.
        return "Invalid(reason=" + this.reason + ")";
    }
}
