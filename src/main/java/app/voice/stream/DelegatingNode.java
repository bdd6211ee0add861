package app.voice.stream;

import chain.ChainNode;

/**
 * A node that hands part of its work to other nodes, which then act for it.
 */
public abstract class DelegatingNode extends ChainNode {
    public final <T extends ChainNode> T delegate(T node) {
        node.root = root;
        return node;
    }
}
