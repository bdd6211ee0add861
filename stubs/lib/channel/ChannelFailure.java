// Stand-in for kotlinx.coroutines.channels.ChannelResult.Failed under a made-up name: what
// Channels.poll gives when nothing is queued.
package channel;

public final class ChannelFailure {
}
