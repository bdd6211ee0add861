// Stand-in for androidx.compose.ui.layout.Measured under a made-up name; only a type here.
package measure;

public interface MeasuredItem {
}
