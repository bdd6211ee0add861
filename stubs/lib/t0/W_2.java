// Stand-in for a minified Compose lambda class: NoteStore's toolbar constructor takes it as a type,
// and ToggleableNode builds kind 1 (its click lambda) on itself.
package t0;

public final class W_2 {
    public final Object target;
    public final int kind;

    public W_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
