// Stand-in for androidx.compose.ui.semantics.SemanticsPropertyReceiver under its minified name: c is
// set, kept in values.
package z0;

import java.util.LinkedHashMap;
import java.util.Map;

public class i_2 {
    public final Map<t_2, Object> values = new LinkedHashMap<>();

    public void c(t_2 key, Object value) {
        values.put(key, value);
    }
}
