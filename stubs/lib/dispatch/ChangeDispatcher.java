// Stand-in for Compose's onChangedExecutor type, (() -> Unit) -> Unit, under a made-up name.
package dispatch;

public interface ChangeDispatcher {
    void dispatch(Runnable change);
}
