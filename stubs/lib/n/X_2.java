// Stand-in for androidx.compose.foundation.IndicationNodeFactory under its minified name; only a type here.
package n;

public interface X_2 {
}
