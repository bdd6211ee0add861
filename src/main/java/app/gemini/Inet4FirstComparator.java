package app.gemini;

import S1.ValueComparisons;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Comparator;

// Orders IPv4 addresses before all other addresses.
public final class Inet4FirstComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        // The arguments are swapped so that IPv4 (true) sorts first. Addresses of the same family
        // compare equal.
        return ValueComparisons.compareValues((InetAddress) right instanceof Inet4Address, (InetAddress) left instanceof Inet4Address);
    }
}
