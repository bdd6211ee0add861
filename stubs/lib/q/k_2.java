// Stand-in for androidx.compose.foundation.interaction.MutableInteractionSource under its minified name; only a type here.
package q;

public interface k_2 {
}
