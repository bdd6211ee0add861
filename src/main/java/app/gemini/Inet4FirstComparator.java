/*
 * Compares only the address families of its arguments and keeps no state.
 */
package app.gemini;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders IPv4 addresses before all other addresses.
public final class Inet4FirstComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        // compareValues puts false before true, which is why right's flag is passed first. An IPv4
        // left with an IPv6 right gives compare(false, true) = -1, and two addresses of the same
        // family give 0.
        return ComparisonsKt.compareValues((InetAddress) right instanceof Inet4Address, (InetAddress) left instanceof Inet4Address);
    }
}
