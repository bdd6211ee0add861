// Stand-in for androidx.compose.material3.IconKt.Icon under a minified name: an Icon node shows its
// content description, else its vector's name.
package E;

public final class Q_2 {
    public static void a(g0.f_2 icon, String description, T.o_2 modifier, long tint, H.p_2 composer, int changed, int defaults) {
        composer.add("Icon", description != null ? description : icon.name);
    }
}
