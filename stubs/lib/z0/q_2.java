// Stand-in for androidx.compose.ui.semantics.SemanticsProperties under its minified name: e is
// SelectableGroup, A Selected, B ToggleableState.
package z0;

public final class q_2 {
    public static final t_2 e = new t_2("SelectableGroup");
    public static final t_2 A = new t_2("Selected");
    public static final t_2 B = new t_2("ToggleableState");
}
