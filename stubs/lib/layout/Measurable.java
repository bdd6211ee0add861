// Stand-in for androidx.compose.ui.layout.Measurable under a made-up name.
package layout;

public interface Measurable {
    Placeable measure(long constraints);
}
