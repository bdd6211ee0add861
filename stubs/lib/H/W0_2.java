// Stand-in for androidx.compose.ui.graphics.vector.PathBuilder under its minified name: d holds the
// path nodes; a close, b curveTo, c curveToRelative, d/e horizontal line, f/g line, h moveTo,
// i/j reflective curve, k/l vertical line (each second letter relative).
package H;

import java.util.ArrayList;

import g0.B_2;

public final class W0_2 {
    public final ArrayList<B_2> d = new ArrayList<>();

    public W0_2(int unused) {
    }

    private void add(char command, float... values) {
        d.add(new B_2(command, values));
    }

    public void a() {
        add('Z');
    }

    public void b(float x1, float y1, float x2, float y2, float x3, float y3) {
        add('C', x1, y1, x2, y2, x3, y3);
    }

    public void c(float x1, float y1, float x2, float y2, float x3, float y3) {
        add('c', x1, y1, x2, y2, x3, y3);
    }

    public void d(float x) {
        add('H', x);
    }

    public void e(float dx) {
        add('h', dx);
    }

    public void f(float x, float y) {
        add('L', x, y);
    }

    public void g(float dx, float dy) {
        add('l', dx, dy);
    }

    public void h(float x, float y) {
        add('M', x, y);
    }

    public void i(float x1, float y1, float x2, float y2) {
        add('S', x1, y1, x2, y2);
    }

    public void j(float x1, float y1, float x2, float y2) {
        add('s', x1, y1, x2, y2);
    }

    public void k(float y) {
        add('V', y);
    }

    public void l(float dy) {
        add('v', dy);
    }
}
