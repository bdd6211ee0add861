// Stand-in for androidx.compose.foundation.ClickableNode under its minified name: holds whether it
// is enabled and its click handler; C0 is applyAdditionalSemantics, for subclasses.
package n;

import kotlin.jvm.functions.Function0;
import q.k_2;
import z0.f_2;
import z0.i_2;

public abstract class y_2 {
    public final boolean clickEnabled;
    public final Function0 onClick;

    public y_2(k_2 interactionSource, X_2 indicationNodeFactory, boolean enabled, String onClickLabel, f_2 role, Function0 onClick) {
        this.clickEnabled = enabled;
        this.onClick = onClick;
    }

    public void C0(i_2 receiver) {
    }
}
