// Stand-in for androidx.compose.ui.graphics.vector.ImageVector.Builder under its minified name: a is
// addPath, b build; of builds a closed polygon (for the icons whose path the app does not carry).
package g0;

import java.util.ArrayList;
import java.util.List;

public final class e_2 {
    final String name;
    final List<Object> paths = new ArrayList<>();

    public e_2(String name, float width, float height, float viewportWidth, float viewportHeight, long tint, int blendMode, boolean autoMirror, int mask) {
        this.name = name;
    }

    public static void a(e_2 builder, List nodes, a0.S_2 fill) {
        builder.paths.add(nodes);
    }

    public f_2 b() {
        return new f_2(name, paths);
    }

    public static f_2 of(String name, float... xy) {
        H.W0_2 path = new H.W0_2(1);
        path.h(xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            path.f(xy[i], xy[i + 1]);
        }
        path.a();
        e_2 builder = new e_2(name, 24, 24, 24, 24, 0, 0, false, 96);
        a(builder, path.d, null);
        return builder.b();
    }
}
