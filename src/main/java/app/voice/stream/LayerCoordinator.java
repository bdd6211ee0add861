package app.voice.stream;

import chain.ChainNode;

/**
 * Runs the hit test of one layer of nodes; RoutingTask and DeferredPlayback step it from node to node.
 */
public interface LayerCoordinator {
    void hitChild(ChainNode node, ChunkSpec kind, long position, HitResult result, boolean touchEvent, boolean inLayer);

    void hitBelow(ChunkSpec kind, long position, HitResult result, boolean touchEvent, boolean inLayer);

    void hitNearest(ChainNode node, ChunkSpec kind, long position, HitResult result, boolean touchEvent, boolean inLayer, float distance);
}
