/*
 * Unit tests for stream-node helpers: z-order sorting, comparing elements at offset positions,
 * hit-test stepping along a ChainNode chain, read observation through LayoutDelegate, owner scopes
 * tied to attachment, and the CanFocusState flag. Small builders make ordered nodes with a z-index
 * and link chain nodes by kind set.
 */
package app.voice.stream;

import static org.junit.Assert.*;

import chain.ChainNode;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import locals.ReadRequest;
import org.junit.Test;
import snapshot.Policies;
import snapshot.StateFactory;
import snapshot.StateHolder;

public class NodesTest {
    private static OrderedNode node(int zIndex) {
        OrderedNode node = new OrderedNode();
        node.zIndex = zIndex;
        return node;
    }

    /**
     * Links a new node with the given kind set as the child of before and returns it, so calls
     * chain into a list.
     */
    private static ChainNode next(ChainNode before, int kindSet) {
        ChainNode node = new ChainNode();
        node.kindSet = kindSet;
        before.child = node;
        return node;
    }

    @Test
    public void zOrderSortsByZIndexThenHash() {
        OrderedNode a = node(1), b = node(3), c = node(2), d = node(2);
        List<OrderedNode> nodes = new ArrayList<>(List.of(a, b, c));
        nodes.sort(ZOrderComparator.DESCENDING);
        assertEquals(List.of(b, c, a), nodes);
        nodes.sort(new ZOrderComparator(1));
        assertEquals(List.of(a, c, b), nodes);
        // Equal z-indexes fall back to the hash codes, and the sign of that comparison must match
        // a plain compare of the two hashes.
        assertEquals(Integer.signum(Integer.compare(c.hashCode(), d.hashCode())), Integer.signum(ZOrderComparator.DESCENDING.compare(c, d)));
    }

    @Test
    public void differComparesElementsAtOffsetPositions() {
        class A implements chain.ChainElement {}
        class B implements chain.ChainElement {}
        chain.ChainElement a = new A();
        collection.NodeVector before = new collection.NodeVector(new Object[]{new B(), new B(), a});
        collection.NodeVector after = new collection.NodeVector(new Object[]{new B(), new A(), new B(), a});
        AudioStreamManager differ = new AudioStreamManager(new layout.ChainOwner(), new ChainNode(), 1, before, after, false);
        // The offset 1 from the constructor is added to both indexes. (1,2) compares before[2]
        // with after[3], the same element a; (0,1) compares two different B instances, which also
        // count as equal; (0,0) sets B against A.
        assertTrue(differ.areItemsEqual(1, 2));
        assertTrue(differ.areItemsEqual(0, 1));
        assertFalse(differ.areItemsEqual(0, 0));
    }

    @Test
    public void hitTestStepsToNextNodeOfTheKind() {
        ChainNode n0 = new ChainNode(), n1 = next(n0, 8), n2 = next(n1, 16), n3 = next(n2, 16);
        List<Object> calls = new ArrayList<>();
        LayerCoordinator layer = new LayerCoordinator() {
            public void hitChild(ChainNode n, HitTestSource k, long p, HitResult r, boolean t, boolean i) { calls.add(n); }
            public void hitBelow(HitTestSource k, long p, HitResult r, boolean t, boolean i) { calls.add("below"); }
            public void hitNearest(ChainNode n, HitTestSource k, long p, HitResult r, boolean t, boolean i, float d) { calls.add(n); calls.add(d); }
        };
        HitResult result = new HitResult();
        HitTestSource semantics = new HitTestSource(0), pointer = new HitTestSource(1);
        // The semantics source stops at n1, whose kind set is 8, while the pointer source passes
        // it and reaches n2, the first node with 16.
        new ChildHitTask(layer, n0, semantics, 0L, result, true, false).invoke();
        new ChildHitTask(layer, n0, pointer, 0L, result, true, false).invoke();
        new NearHitTask(layer, n0, pointer, 0L, result, true, false, 2f, 1).invoke();
        // With a last argument of 1 the near task hands n2 and its distance to hitNearest. With 0
        // it records n2 and n3 at distance 3 in the result and then calls hitBelow once.
        new NearHitTask(layer, n0, pointer, 0L, result, true, false, 3f, 0).invoke();
        assertEquals(List.of(n1, n2, n2, 2f, "below"), calls);
        assertEquals(List.of(n2, n3), result.nodes);
        assertEquals(List.of(3f, 3f), result.distances);
        assertEquals("read", semantics.read(new ReadRequest((Function0) () -> "read")));
    }

    @Test
    public void layoutDelegateObservesReadsForItsScope() {
        StateHolder state = StateFactory.create(1, Policies.DEFAULT);
        List<Runnable> queued = new ArrayList<>();
        List<Object> changed = new ArrayList<>();
        OwnerScope scope = () -> true;
        new LayoutDelegate(queued::add).render(scope, s -> changed.add(s), state::getValue);
        // Writing the value the state already holds triggers nothing, and the two real changes
        // after it are merged into one queued task.
        state.setValue(1);
        assertTrue(queued.isEmpty());
        state.setValue(2);
        state.setValue(3);
        assertEquals(1, queued.size());
        // Running the queued task reports the scope once.
        queued.get(0).run();
        assertEquals(List.of(scope), changed);
    }

    @Test
    public void valueAdapterIsEnabledWhileAttached() {
        class Host extends ChainNode implements ObserverModifierNode {
            public void onObservedReadsChanged() {}
        }
        Host host = new Host();
        ObserverNodeOwnerScope adapter = new ObserverNodeOwnerScope(host);
        // The scope counts as valid only while its host node is attached.
        assertFalse(adapter.isValidOwnerScope());
        host.attached = true;
        assertTrue(adapter.isValidOwnerScope());
    }

    @Test
    public void canFocusFailsUntilSet() {
        CanFocusState.canFocusValue = null;
        // With no value set, reading the flag throws instead of returning a default.
        assertThrows(IllegalStateException.class, CanFocusState.INSTANCE::canFocus);
        CanFocusState.INSTANCE.setCanFocus(true);
        assertTrue(CanFocusState.INSTANCE.canFocus());
        CanFocusState.INSTANCE.setCanFocus(false);
        assertFalse(CanFocusState.INSTANCE.canFocus());
    }
}
