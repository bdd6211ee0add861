// Stand-in for androidx.compose.ui.Modifier.Node under a made-up name.
package chain;

public class ChainNode {
}
