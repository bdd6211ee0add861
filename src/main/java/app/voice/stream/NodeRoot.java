/*
 * Declares no members, so any type can implement it.
 */
package app.voice.stream;

public interface NodeRoot {
}
