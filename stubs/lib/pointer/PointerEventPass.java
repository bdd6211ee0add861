// Stand-in for androidx.compose.ui.input.pointer.PointerEventPass under a made-up name.
package pointer;

public enum PointerEventPass {
    Initial, Main, Final
}
