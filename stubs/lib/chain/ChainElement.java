// Stand-in for androidx.compose.ui.Modifier.Element under a made-up name.
package chain;

public interface ChainElement {
}
