// Stand-in for the scroll-capture scroller's suspend scrollTo under a made-up name.
package platform;

import kotlin.coroutines.Continuation;

public interface FloatAnimation {
    Object animateTo(float target, Continuation continuation);
}
