// Stand-in for kotlinx.coroutines.flow.MutableStateFlow under its minified name: h is compareAndSet,
// i(old, new) sets the value.
package c2;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface F_2 extends MutableStateFlow {
    default boolean h(Object expected, Object update) {
        return compareAndSet(expected, update);
    }

    default void i(Object expected, Object update) {
        setValue(update);
    }
}
