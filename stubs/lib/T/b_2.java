// Stand-in for androidx.compose.ui.Alignment.Companion under a minified name: n CenterVertically, o Start.
package T;

public final class b_2 {
    public static final f_2 n = new f_2();
    public static final e_2 o = new e_2();
}
