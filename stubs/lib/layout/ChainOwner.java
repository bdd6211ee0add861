// Stand-in for androidx.compose.ui.node.NodeChain under a made-up name.
package layout;

public final class ChainOwner {
}
