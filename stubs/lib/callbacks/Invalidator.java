// Stand-in for Compose's () -> Unit invalidateParentLayer under a made-up name; only a type here.
package callbacks;

public interface Invalidator {
}
