// Stand-in for kotlin.jvm.internal.Ref.FloatRef under its minified name: a mutable box whose field d is the real class's element.
package Q1;

public final class r_2 {
    public float d;
}
