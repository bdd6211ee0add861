// Stand-in for the composer's empty-slot sentinel type under its minified name.
package H;

public final class W_2 {
}
