/*
 * A y_2 subclass for a two-state control: C0 maps the current value to a_2.On or a_2.Off and
 * passes it to setting q_2.B with the given scope. The constructor hands super an o_2 built from
 * onValueChange and the initial value, and builds a W_2 updater from this node.
 */
package app.settings;

import A0.a_2;

import n.y_2;

import o.o_2;

import q.k_2;

import t0.W_2;

import z0.f_2;
import z0.i_2;
import z0.q_2;
import z0.s_2;
import z0.t_2;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class ToggleableNode extends y_2 {
    public final W_2 updater;

    public
    boolean value;
    public
    Function1 onValueChange;

    @Override
    public final void C0(i_2 scope) {
        // A true value gives a_2.On and false gives a_2.Off; C0 reads the public field, so it
        // follows any reassignment after construction.
        a_2 mode = value ? a_2.On : a_2.Off;
        KProperty[] kPropertyArr = s_2.a;
        t_2 setting = q_2.B;
        KProperty kProperty = s_2.a[22];
        setting.a(scope, mode);
    }

    public ToggleableNode(
            boolean value,
            k_2 context,
            boolean enabled,
            f_2 disabled,
            Function1 onValueChange
    ) {
        // owner and title go up as null. o_2 receives a copy of value at construction.
        super(context, null, enabled, null, disabled, new o_2(onValueChange, value));
        this.value = value;
        this.onValueChange = onValueChange;
        // The updater is built last, after value and onValueChange are assigned, and receives this
        // node and the number 1.
        this.updater = new W_2(this, 1);
    }
}
