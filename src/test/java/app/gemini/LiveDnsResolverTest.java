/*
 * Checks that Inet4FirstComparator puts IPv4 addresses before IPv6 ones, and that resolving
 * localhost never returns an IPv4 address after a non-IPv4 one.
 */
package app.gemini;

import static org.junit.Assert.*;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.List;

import org.junit.Test;

public class LiveDnsResolverTest {
    @Test
    public void ipv4AddressesComeFirst() throws Exception {
        InetAddress v6 = InetAddress.getByName("::1");
        InetAddress v4 = InetAddress.getByName("127.0.0.1");
        assertEquals(List.of(v4, v4, v6, v6), kotlin.collections.CollectionsKt.sortedWith(List.of(v6, v4, v6, v4), new Inet4FirstComparator()));
        List<InetAddress> resolved = new LiveDnsResolver().lookup("localhost");
        for (int i = 1; i < resolved.size(); i++) {
            assertFalse(resolved.get(i) instanceof Inet4Address && !(resolved.get(i - 1) instanceof Inet4Address));
        }
    }
}
