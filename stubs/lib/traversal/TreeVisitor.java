// Stand-in for Compose UI's visitScrollCaptureCandidates under a made-up name: hands onCandidate an
// Entry for each scrollable node, with its depth among scrollable nodes and its bounds in the window.
package traversal;

import async.Entry;
import geometry.Bounds;
import graphics.FloatRect;
import kotlin.jvm.functions.Function1;
import layout.LayoutUtils;
import semantics.SemanticsNode;

public final class TreeVisitor {
    public static void visit(SemanticsNode node, int depth, Function1 onCandidate) {
        if (node.scrollable) {
            FloatRect r = LayoutUtils.findRoot(node.coordinates).localBoundingBoxOf(node.coordinates, true);
            Bounds bounds = new Bounds(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
            onCandidate.invoke(new Entry(node, depth++, bounds, node.coordinates));
        }
        for (SemanticsNode child : node.children) visit(child, depth, onCandidate);
    }
}
