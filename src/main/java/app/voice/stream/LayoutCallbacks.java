package app.voice.stream;

/**
 * The layout changes a LayoutDelegate reports commits for.
 */
public enum LayoutCallbacks {
    BASELINE, START_EDGE, END_EDGE, TOP_EDGE, BOTTOM_EDGE, CENTER_X, CENTER_Y
}
