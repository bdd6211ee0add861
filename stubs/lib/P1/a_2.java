// Stand-in for kotlin.jvm.functions.Function0 under its minified name.
package P1;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
}
