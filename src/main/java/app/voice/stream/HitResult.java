package app.voice.stream;

import java.util.ArrayList;

import chain.ChainNode;
import kotlin.jvm.functions.Function0;

/**
 * The nodes a hit test found, in order, with the distance of each from the pointer.
 */
public final class HitResult {
    public final ArrayList<ChainNode> nodes = new ArrayList<>();
    public final ArrayList<Float> distances = new ArrayList<>();

    public void recordNear(ChainNode node, float distance, boolean inLayer, Function0 childHitTest) {
        nodes.add(node);
        distances.add(distance);
        childHitTest.invoke();
    }
}
