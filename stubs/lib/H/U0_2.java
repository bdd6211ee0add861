// Stand-in for Compose text's TypefaceDirtyTrackerLinkedList under its minified name: a is the typeface.
package H;

public final class U0_2 {
    public final Object a;
    public final Object next;

    public U0_2(Object result, Object next) {
        this.a = ((X0_2) result).getValue();
        this.next = next;
    }
}
