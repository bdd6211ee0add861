/*
 * Stateless singleton that acts both as a Modifier and as a coroutine context element, with a
 * weight of 0. Its context operations all use the standard Element default implementations.
 */
package async;

import motion.Modifier;

import kotlin.coroutines.CoroutineContext.Key;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

public final class NoOpModifier implements Modifier {
    public static final NoOpModifier INSTANCE = new NoOpModifier();

    @Override
    public final CoroutineContext then(CoroutineContext context) {
        // Combining this element with another context gives a context that holds both. Its key
        // decides which element wins on a clash.
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public final Object foldIn(Object obj, Function2 function2) {
        // Folding visits only this one element, so the function is applied exactly once with the
        // initial value and this.
        return function2.invoke(obj, this);
    }

    @Override
    public final float getWeight() {
        return 0.0f;
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final Element get(Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }
}
