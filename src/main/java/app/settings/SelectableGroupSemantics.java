/*
 * A stateless one-argument Kotlin function, used through the shared INSTANCE, that casts its
 * argument to i_2, calls c on it with q_2.e and Unit.INSTANCE, and returns Unit.
 */
package app.settings;

import z0.i_2;
import z0.q_2;
import z0.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class SelectableGroupSemantics extends Lambda implements Function1 {
    /**
     * Arity 1 matches the single argument that invoke accepts.
     */
    public static final SelectableGroupSemantics INSTANCE = new SelectableGroupSemantics(1);

    @Override
    public final Object invoke(Object o) {
        i_2 receiver = (i_2) o;
        KProperty[] kPropertyArr = s_2.a;
        receiver.c(q_2.e, Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    public SelectableGroupSemantics(int arity) {
        super(arity);
    }
}
