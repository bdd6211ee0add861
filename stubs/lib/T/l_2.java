// Stand-in for androidx.compose.ui.Modifier.Companion under its minified name: a is the instance.
package T;

public final class l_2 extends o_2 {
    public static final l_2 a = new l_2();

    private l_2() {
        super(null);
    }
}
