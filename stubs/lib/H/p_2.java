// Stand-in for androidx.compose.runtime.Composer (ComposerImpl with its composition) under its minified
// name. Every pass runs the content straight through: B() (skipping) is false, O (inserting) is true on
// the first pass only. Remembered values (K/d0) persist across passes, keyed by group and call order;
// those a pass no longer reaches are forgotten. Nodes and components are recorded as a tree of plain
// Nodes. A state write schedules one recomposition on the main looper.
package H;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.StateFlow;

public final class p_2 implements androidx.compose.runtime.Composer {
    public static p_2 current;
    static final Handler main = new Handler(Looper.getMainLooper());
    static final List<p_2> live = new CopyOnWriteArrayList<>();
    static final AtomicBoolean scheduled = new AtomicBoolean();
    public final Activity activity;
    public final e2.c_2 scope;
    final Object content;
    public Node root;
    public boolean O = true;
    public int P_3;
    final HashMap<String, Object> slots = new HashMap<>();
    final HashSet<String> seen = new HashSet<>();
    final ArrayDeque<Frame> frames = new ArrayDeque<>();
    final ArrayDeque<Node> nodes = new ArrayDeque<>();
    Frame readFrame;
    int readSlot;

    public p_2(Activity activity, Object content) {
        this.activity = activity;
        this.content = content;
        CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(ExecutorsKt.from(main::post));
        scope = () -> context;
        scheduled.set(false);
        live.add(this);
        compose();
    }

    /**
     * Any write recomposes every live composition from its root, unlike Compose, which reruns only
     * the scopes that read the changed state; a destroyed activity's composition is dropped and
     * its scope cancelled.
     */
    static void invalidate() {
        if (scheduled.compareAndSet(false, true)) {
            main.post(() -> {
                scheduled.set(false);
                for (p_2 c : live) {
                    if (c.activity.isDestroyed()) {
                        live.remove(c);
                        CoroutineScopeKt.cancel(c.scope, null);
                    } else {
                        c.compose();
                    }
                }
            });
        }
    }

    public void compose() {
        current = this;
        root = new Node("Screen", null, null);
        nodes.clear();
        nodes.push(root);
        frames.clear();
        frames.push(new Frame(""));
        seen.clear();
        call(content, null, this);
        // Remembered values this pass did not reach are dropped, but only a DisposableHandle is
        // told, where Compose calls onForgotten on each RememberObserver.
        slots.entrySet().removeIf(e -> !seen.contains(e.getKey()) && dispose(e.getValue()));
        O = false;
    }

    static boolean dispose(Object value) {
        if (value instanceof DisposableHandle) {
            ((DisposableHandle) value).dispose();
        }
        return true;
    }

    /** Runs a content lambda of either family: P.a_2, Function3 (scope, composer, changed), Function2 (composer, changed), Function1 (scope) or Function0. */
    public static Object call(Object f, Object scope, p_2 c) {
        if (f instanceof P.a_2) {
            return ((P.a_2) f).invoke(scope, c, 0);
        } else if (f instanceof Function3) {
            return ((Function3) f).invoke(scope, c, 0);
        } else if (f instanceof Function2) {
            return ((Function2) f).invoke(c, 0);
        } else if (f instanceof Function1) {
            return ((Function1) f).invoke(scope);
        }
        return ((Function0) f).invoke();
    }

    void push(String key) {
        Frame f = frames.peek();
        frames.push(new Frame(f.id + "/" + key + "." + f.counts.merge(key, 1, Integer::sum)));
        P_3 = frames.peek().id.hashCode();
    }

    /**
     * Never skips, unlike Compose, which skips a group whose inputs are unchanged.
     */
    public boolean B() {
        return false;
    }

    public void P() {
    }

    public void U(int key) {
        push("g" + key);
    }

    public void p(boolean node) {
        frames.pop();
        if (node) {
            nodes.pop();
        }
    }

    public Object K() {
        Frame f = frames.peek();
        readFrame = f;
        readSlot = f.slot;
        String k = f.id + "#" + f.slot++;
        seen.add(k);
        return slots.containsKey(k) ? slots.get(k) : l_2.a;
    }

    public void d0(Object value) {
        Frame f = frames.peek();
        String k = f.id + "#" + (f == readFrame && readSlot == f.slot - 1 ? readSlot : f.slot++);
        readFrame = null;
        seen.add(k);
        Object old = slots.put(k, value);
        if (old != value) {
            dispose(old);
        }
    }

    /**
     * Always reports a change, unlike Compose, which compares with the remembered value, so no
     * call is ever skipped.
     */
    public boolean f(Object value) {
        return true;
    }

    public boolean h(Object value) {
        return true;
    }

    public n0_2 m() {
        return n0_2.a;
    }

    public void X() {
        nodes.push(add("Layout", null));
        push("X");
    }

    public void l(Object factory) {
    }

    public void g0() {
    }

    @Override
    public boolean changed(Object value) {
        return true;
    }

    @Override
    public boolean changed(int value) {
        return true;
    }

    @Override
    public boolean getSkipping() {
        return false;
    }

    /**
     * Empty, unlike Compose, which jumps past the rest of the group.
     */
    @Override
    public void skipToGroupEnd() {
    }

    void set(s0.h_2 setter, Object value) {
        Node n = nodes.peek();
        // Only the orientation and click setters are recorded; any other setter is ignored, unlike
        // Compose's Updater, which applies it to the node.
        if (setter == s0.i_2.e) {
            n.kind = value instanceof r.P_2 ? "Row" : "Column";
        } else if (setter == s0.i_2.c) {
            n.onClick = ((T.o_2) value).click;
        }
    }

    public Node add(String kind, String text) {
        return new Node(kind, text, nodes.peek());
    }

    public Node open(String kind, Object content) {
        Node n = add(kind, null);
        nodes.push(n);
        push(kind + (content instanceof P.a_2 ? ((P.a_2) content).key : content == null ? "" : content.getClass().getName()));
        return n;
    }

    public Node box(String kind, Object content, Object scope) {
        Node n = open(kind, content);
        if (content != null) {
            call(content, scope, this);
        }
        p(true);
        return n;
    }

    public Node control(String kind, Object onClick, boolean enabled, Object content) {
        Node n = box(kind, content, r.Q_2.a);
        n.onClick = onClick;
        n.enabled = enabled;
        return n;
    }

    public void toggle(String kind, boolean on, Object onClick, Object onChange) {
        Node n = add(kind, null);
        n.checked = on;
        n.onClick = onClick;
        n.onValueChange = onChange;
    }

    public void field(String value, Object onChange, Object label) {
        Node n = add("TextField", value);
        n.onValueChange = onChange;
        if (label != null) {
            Node l = box("Label", label, null);
            n.parent.children.remove(l);
            n.label = l.texts();
        }
    }

    /** collectAsState: a state that follows the flow while the pass keeps reaching it. */
    public Cell collect(StateFlow flow) {
        Object v = K();
        if (v instanceof Cell && ((Cell) v).source == flow) {
            return (Cell) v;
        }
        Cell cell = new Cell(flow.getValue());
        cell.source = flow;
        cell.job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, k) -> flow.collect((x, k2) -> {
                    cell.setValue(x);
                    return Unit.INSTANCE;
                }, (Continuation) k));
        d0(cell);
        return cell;
    }

    static final class Frame {
        final String id;
        int slot;
        final HashMap<String, Integer> counts = new HashMap<>();

        Frame(String id) {
            this.id = id;
        }
    }

    /** A MutableState, MutableIntState and collected State in one: a write of a new value recomposes. */
    public static final class Cell<T> implements c0_2<T>, g0_2, DisposableHandle {
        public T value;
        public Job job;
        Object source;

        public Cell(T value) {
            this.value = value;
        }

        @Override
        public T getValue() {
            return value;
        }

        @Override
        public void setValue(T v) {
            if (!Objects.equals(v, value)) {
                value = v;
                invalidate();
            }
        }

        @Override
        public int g() {
            return ((Number) value).intValue();
        }

        @Override
        public void h(int v) {
            ((Cell) this).setValue(v);
        }

        @Override
        public void dispose() {
            if (job != null) {
                job.cancel(null);
            }
        }
    }

    /** One recorded node: a layout, a component or a text. */
    public static final class Node {
        public String kind;
        public String text;
        public String label;
        public Boolean checked;
        public boolean enabled = true;
        public Object onClick;
        public Object onValueChange;
        public final Node parent;
        public final List<Node> children = new ArrayList<>();

        Node(String kind, String text, Node parent) {
            this.kind = kind;
            this.text = text;
            this.parent = parent;
            if (parent != null) {
                parent.children.add(this);
            }
        }

        /** The texts below this node, or the icons' names when it holds no text. */
        public String texts() {
            StringBuilder b = new StringBuilder();
            collect(b, "Text");
            if (b.length() == 0) {
                collect(b, "Icon");
            }
            return b.toString().trim();
        }

        void collect(StringBuilder b, String kind) {
            if (kind.equals(this.kind)) {
                b.append(' ').append(text);
            }
            for (Node c : children) {
                c.collect(b, kind);
            }
        }
    }
}
