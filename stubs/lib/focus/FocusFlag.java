// Stand-in for androidx.compose.ui.focus.FocusProperties' canFocus under a made-up name.
package focus;

public interface FocusFlag {
    boolean canFocus();

    void setCanFocus(boolean value);
}
