/*
 * Speaker kinds held in TranscriptMessage.role, compared there by identity.
 */
package app.jarvis;

public enum TranscriptRole {
    USER,
    JARVIS,
    SYSTEM
}
