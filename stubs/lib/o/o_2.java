// Stand-in for a merged Compose lambda under its minified name: the toggle's onClick,
// { onValueChange(!value) }.
package o;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class o_2 implements Function0 {
    public final Function1 onValueChange;
    public final boolean value;

    public o_2(Function1 onValueChange, boolean value) {
        this.onValueChange = onValueChange;
        this.value = value;
    }

    @Override
    public Object invoke() {
        onValueChange.invoke(!value);
        return Unit.INSTANCE;
    }
}
