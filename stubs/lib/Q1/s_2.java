// Stand-in for kotlin.jvm.internal.Ref.IntRef under its minified name: a mutable box whose field d is the real class's element.
package Q1;

public final class s_2 {
    public int d;
}
