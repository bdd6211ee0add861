/*
 * Declares no members, so implementing it adds nothing to a type's API.
 */
package app.voice.stream;

public interface LayoutEntry {
}
