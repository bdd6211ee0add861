// Stand-in for androidx.compose.ui.Modifier under its minified name: a plain value; click is a
// clickable modifier's onClick.
package T;

public class o_2 {
    public final Object click;

    public o_2(Object click) {
        this.click = click;
    }
}
