// Stand-in for androidx.compose.ui.focus.FocusEventModifierNode under a made-up name.
package focus;

public interface FocusEventModifierNode {
    void onFocusEvent(FocusState focusState);
}
