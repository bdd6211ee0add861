// Stand-in for kotlin.jvm.internal.Ref.LongRef under its minified name: a mutable box whose field d is the real class's element.
package Q1;

public final class t_2 {
    public long d;
}
