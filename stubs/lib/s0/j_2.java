// Stand-in for the ComposeUiNode.Companion instance holder under its minified name.
package s0;

public final class j_2 {
    public static final j_2 c = new j_2();
}
