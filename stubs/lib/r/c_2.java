// Stand-in for SpacerKt.Spacer under a minified name (composer, modifier): a spacer records nothing.
package r;

public final class c_2 {
    public static void a(H.p_2 composer, T.o_2 modifier) {
    }
}
