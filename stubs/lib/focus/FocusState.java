// Stand-in for androidx.compose.ui.focus.FocusState under a made-up name.
package focus;

public interface FocusState {
    boolean isFocused();
}
