// Stand-in for ComposableLambdaKt.rememberComposableLambda under a minified name (key, block, composer).
package P;

public final class f_2 {
    public static a_2 b(int key, Object block, H.p_2 composer) {
        return new a_2(key, block, true);
    }
}
