package async;

import base.ElementDefaults;

import motion.Modifier;

import context.ContextKey;
import context.Element;
import context.ExecutionContext;

import functions.Function2;

/**
 * Stateless single-instance element. Its weight is always 0.
 */
public final class NoOpModifier implements Modifier {
    public static final NoOpModifier INSTANCE = new NoOpModifier();

    @Override
    public final ExecutionContext then(ExecutionContext context) {
        return ElementDefaults.then(this, context);
    }

    @Override
    public final Object foldIn(Object obj, Function2 function2) {
        // Folding visits only this element, applying the function once.
        return function2.invoke(obj, this);
    }

    @Override
    public final float getWeight() {
        return 0.0f;
    }

    @Override
    public final ExecutionContext minusKey(ContextKey key) {
        return ElementDefaults.minusKey(this, key);
    }

    @Override
    public final Element get(ContextKey key) {
        return ElementDefaults.get(this, key);
    }
}
