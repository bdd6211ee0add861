// Stand-in for the ComposeUiNode factory (Function0) under its minified name.
package s0;

public final class n_2 {
}
