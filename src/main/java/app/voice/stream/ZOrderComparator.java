/*
 * Orders OrderedNode values by zIndex, descending for order 0 and ascending otherwise. Ties are
 * broken by ascending hashCode, so only nodes with equal zIndex and equal hash compare as 0.
 */
package app.voice.stream;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class ZOrderComparator implements Comparator {
    /**
     * In DESCENDING, a node with zIndex 5 sorts before one with zIndex 2, because the comparison
     * is made right against left.
     */
    public static final ZOrderComparator DESCENDING = new ZOrderComparator(0);
    public final int order;

    public ZOrderComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.order) {
            case 0: {
                OrderedNode lhs = (OrderedNode) left;
                OrderedNode rhs = (OrderedNode) right;
                int primary = Intrinsics.compare(rhs.zIndex, lhs.zIndex);
                // The hashCode tie-break keeps distinct nodes with equal zIndex from comparing as
                // 0 unless their hashes collide, which matters for sorted sets that drop equal
                // elements.
                if (primary == 0) primary = Intrinsics.compare(lhs.hashCode(), rhs.hashCode());
                return primary;
            }
            default: {
                OrderedNode lhs = (OrderedNode) left;
                OrderedNode rhs = (OrderedNode) right;
                int primary = Intrinsics.compare(lhs.zIndex, rhs.zIndex);
                if (primary == 0) primary = Intrinsics.compare(lhs.hashCode(), rhs.hashCode());
                return primary;
            }
        }
    }
}
