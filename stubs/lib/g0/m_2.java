// Stand-in for PathNode.LineTo under its minified name.
package g0;

public final class m_2 extends B_2 {
    public m_2(float x, float y) {
        super('L', x, y);
    }
}
