// Stand-in for androidx.compose.foundation.layout.RowScope(Instance) under its minified name: a is the
// instance, a(scope, modifier) is weight(1f).
package r;

public final class Q_2 {
    public static final Q_2 a = new Q_2();

    public static T.o_2 a(Q_2 scope, T.o_2 modifier) {
        return modifier;
    }
}
