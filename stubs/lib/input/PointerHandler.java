// Stand-in for a pointer-input handler under a made-up name; only a type here.
package input;

public interface PointerHandler {
}
