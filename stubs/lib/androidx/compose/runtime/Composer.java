// Stand-in for androidx.compose.runtime.Composer under its real name, the face the Kotlin files see;
// H.p_2 implements it.
package androidx.compose.runtime;

public interface Composer {
    boolean changed(Object value);

    boolean changed(int value);

    boolean getSkipping();

    void skipToGroupEnd();
}
