package app.voice.stream;

import chain.ChainNode;

public final class NodeLookup {
    /**
     * The first node after the given one in its chain whose kind bits include kind, or null.
     */
    public static ChainNode nextOfKind(ChainNode node, int kind) {
        for (ChainNode next = node.child; next != null; next = next.child) {
            if ((next.kindSet & kind) != 0) return next;
        }
        return null;
    }
}
