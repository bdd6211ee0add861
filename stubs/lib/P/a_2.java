// Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl under its minified name
// (key, block, tracked): invoked with or without a scope, it runs its block in a group of its key.
package P;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class a_2 implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
    public final int key;
    public final Object block;

    public a_2(int key, Object block, boolean tracked) {
        this.key = key;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return invoke(null, composer, changed);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        H.p_2 c = (H.p_2) composer;
        c.U(key);
        Object result = H.p_2.call(block, scope, c);
        c.p(false);
        return result;
    }
}
