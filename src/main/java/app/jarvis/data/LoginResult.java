package app.jarvis.data;

/**
 * Outcome of an API key check: {@link Success} or {@link InvalidResult}.
 */
public abstract class LoginResult {
}
