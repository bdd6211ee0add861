package app.voice.stream;

import chain.ChainNode;

/**
 * Runs the hit test of one layer of nodes; ChildHitTask and NearHitTask step it from node to node.
 */
public interface LayerCoordinator {
    void hitChild(ChainNode node, HitTestSource kind, long position, HitResult result, boolean touchEvent, boolean inLayer);

    void hitBelow(HitTestSource kind, long position, HitResult result, boolean touchEvent, boolean inLayer);

    void hitNearest(ChainNode node, HitTestSource kind, long position, HitResult result, boolean touchEvent, boolean inLayer, float distance);
}
