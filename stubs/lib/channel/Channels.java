// Stand-in for kotlinx.coroutines.channels.Channel(UNLIMITED) under a made-up name, over a
// LinkedBlockingQueue: poll is tryReceive (the next element, or a ChannelFailure), trySend adds,
// receive waits up to the given time and gives null when nothing came.
package channel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class Channels {
    private final LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<>();

    public static Channels create(int capacity, int mask, Object onUndeliveredElement) {
        return new Channels();
    }

    public Object poll() {
        Object element = queue.poll();
        return element != null ? element : new ChannelFailure();
    }

    public boolean trySend(Object element) {
        return queue.offer(element);
    }

    public Object receive(long timeoutMillis) throws InterruptedException {
        return queue.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }
}
