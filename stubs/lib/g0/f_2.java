// Stand-in for androidx.compose.ui.graphics.vector.ImageVector under its minified name.
package g0;

import java.util.List;

public final class f_2 extends ImageVector {
    public final String name;
    public final List<Object> paths;

    f_2(String name, List<Object> paths) {
        this.name = name;
        this.paths = paths;
    }
}
