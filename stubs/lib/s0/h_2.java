// Stand-in for a ComposeUiNode setter (Function2) under its minified name.
package s0;

public final class h_2 {
}
