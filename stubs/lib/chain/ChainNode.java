// Stand-in for androidx.compose.ui.Modifier.Node under a made-up name: root is the node it acts for
// (itself, or the node it is delegated to), child the next node in its chain, kindSet its kind bits.
package chain;

public class ChainNode {
    public ChainNode root = this;
    public boolean attached;
    public ChainNode child;
    public int kindSet;
}
