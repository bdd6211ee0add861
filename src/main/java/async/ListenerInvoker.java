/*
 * Function1 adapter that appends each Entry it receives to a wrapped Listener and returns Unit.
 * ScrollCaptureHandler passes one to TreeVisitor.visit to collect entries from the semantics tree.
 * Two invokers are equal when their listeners are equal, and toString uses Kotlin's lambda
 * renderer.
 */
package async;

import kotlin.Unit;

import kotlin.jvm.internal.Reflection;

import java.io.Serializable;

import collections.Listener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionBase;

public final class ListenerInvoker implements Function1, FunctionBase, Serializable {
    public final Listener listener;

    public ListenerInvoker(Listener listener) {
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not an Entry makes the cast throw a ClassCastException.
        this.listener.add((Entry) obj);
        return Unit.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListenerInvoker)) {
            return false;
        }
        ListenerInvoker listenerInvoker = (ListenerInvoker) obj;
        if (this.listener.equals(listenerInvoker.listener)) {
            return Listener.class.equals(Listener.class);
        }
        return false;
    }

    @Override
    public final int getArity() {
        return 1;
    }

    @Override
    public final int hashCode() {
        // The fixed constants are the same for every instance. So the hash depends only on the
        // listener's hash, which matches equals.
        return (((((((((this.listener.hashCode() * 31) + Listener.class.hashCode()) * 31) + 96417) * 31) + 1636195860) * 31) + 1237) * 31 + 1) * 31 + 4;
    }

    @Override
    public final String toString() {
        return Reflection.renderLambdaToString(this);
    }
}
