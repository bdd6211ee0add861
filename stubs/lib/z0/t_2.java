// Stand-in for androidx.compose.ui.semantics.SemanticsPropertyKey under its minified name: a is
// setValue(receiver, value).
package z0;

public final class t_2 {
    public final String name;

    public t_2(String name) {
        this.name = name;
    }

    public void a(i_2 receiver, Object value) {
        receiver.c(this, value);
    }

    @Override
    public String toString() {
        return name;
    }
}
