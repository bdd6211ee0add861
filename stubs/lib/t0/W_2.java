// Stand-in for a minified Compose lambda class that NoteStore's toolbar constructor takes; it only
// has to exist as a type there.
package t0;

public final class W_2 {
}
