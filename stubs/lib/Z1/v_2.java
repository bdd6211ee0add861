// Stand-in for kotlinx.coroutines.CoroutineScope under its minified name.
package Z1;

import kotlinx.coroutines.CoroutineScope;

public interface v_2 extends CoroutineScope {
}
