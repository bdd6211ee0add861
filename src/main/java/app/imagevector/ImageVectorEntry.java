/*
 * Pairs an ImageVector with an int of config flags as a value whose equality and hash cover both
 * fields, so equal pairs match as keys.
 */
package app.imagevector;

import B.Strings;

import kotlin.jvm.internal.Intrinsics;

import g0.ImageVector;

public final class ImageVectorEntry {
    public final ImageVector imageVector;
    public final int configFlags;

    public ImageVectorEntry(ImageVector imageVector, int configFlags) {
        this.imageVector = imageVector;
        this.configFlags = configFlags;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageVectorEntry)) {
            return false;
        }
        ImageVectorEntry other = (ImageVectorEntry) o;
        // The vectors are compared first with a null-tolerant check, and only then the flags.
        if (Intrinsics.areEqual(this.imageVector, other.imageVector)) {
            return this.configFlags == other.configFlags;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * imageVector.hashCode() + configFlags, so entries that differ only in
        // flags hash apart. A null imageVector throws here.
        return Integer.hashCode(this.configFlags) + (this.imageVector.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ImageVectorEntry(imageVector=");
        sb.append(this.imageVector);
        sb.append(", configFlags=");
        return Strings.appendInt(sb, this.configFlags, ')');
    }
}
