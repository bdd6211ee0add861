package app.jarvis.data;

/**
 * The key was accepted by the API.
 */
public final class Success extends LoginResult {
    public static final Success INSTANCE = new Success();

    private Success() {
    }

    @Override
    public final String toString() {
        return "Success";
    }
}
