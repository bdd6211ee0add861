/*
 * Defines a host node in a layout tree: it links to its parent host, root and layout entry, and
 * accepts pointer handling, invalidation and detachment.
 */
package app.voice.stream;

import input.PointerHandler;
import measure.MeasuredItem;

public interface HostView extends MeasuredItem {
    void setPointerHandler(PointerHandler handler);

    NodeRoot getRootNode();

    void onDetach();

    HostView getParentHost();

    LayoutEntry getLayoutNode();

    void invalidateLayout();

    boolean isAttached();

    void requestLayout();
}
