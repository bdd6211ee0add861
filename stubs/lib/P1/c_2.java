// Stand-in for kotlin.jvm.functions.Function1 under its minified name.
package P1;

import kotlin.jvm.functions.Function1;

public interface c_2 extends Function1<Object, Object> {
}
