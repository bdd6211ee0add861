/*
 * A y_2 subclass that keeps its own copy of the enabled flag; each C0 call boxes that flag as a
 * Boolean and passes it with the given scope to the a method of setting q_2.A.
 */
package app.settings;

import n.X_2;
import n.y_2;

import q.k_2;

import z0.f_2;
import z0.i_2;
import z0.q_2;
import z0.s_2;
import z0.t_2;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class SelectableNode extends y_2 {
    public boolean enabled;

    @Override
    public final void C0(i_2 preferenceScope) {
        boolean enabled = this.enabled;
        KProperty[] kPropertyArr = s_2.a;
        t_2 setting = q_2.A;
        KProperty kProperty = s_2.a[19];
        setting.a(preferenceScope, Boolean.valueOf(enabled));
    }

    public SelectableNode(
            k_2 context,
            X_2 owner,
            boolean enabled,
            String title,
            f_2 disabled,
            Function0 block
    ) {
        super(context, owner, enabled, title, disabled, block);
        // The field is set after the super call; C0 reads this field rather than anything held by
        // y_2, so later writes to the public field change what C0 passes on.
        this.enabled = enabled;
    }
}
