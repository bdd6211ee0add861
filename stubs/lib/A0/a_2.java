// Stand-in for androidx.compose.ui.state.ToggleableState under its minified name.
package A0;

public enum a_2 {
    On, Off
}
