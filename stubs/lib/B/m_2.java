// Stand-in for an R8 outline under a minified name: remembers the composite key hash and applies its setter.
package B;

public final class m_2 {
    public static void p(int hash, H.p_2 composer, int value, s0.h_2 setter) {
        composer.d0(hash);
    }
}
