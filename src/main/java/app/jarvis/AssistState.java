/*
 * Assistant phases; the orb view and the session store branch on these values.
 */
package app.jarvis;

public enum AssistState {
    IDLE,
    CONNECTING,
    LISTENING,
    SPEAKING,
    TOOL_RUNNING,
    ERROR
}
