// Stand-in for the node's management framework (see README): IPv6 address syntax, checked with Guava.
package se.elnolia.cello.mao;

import java.net.Inet6Address;

import com.google.common.net.InetAddresses;

import se.elnolia.cello.moframework.MoAccessException;

public final class Ipv6AddressValidation {
    private Ipv6AddressValidation() {
    }

    /** An address with more than one ':' is meant as IPv6; host:port has one. */
    public static boolean isIpv6(String address) {
        return address.indexOf(':') != address.lastIndexOf(':');
    }

    public static void validateIpv6(String address) throws MoAccessException {
        if (!InetAddresses.isInetAddress(address) || !(InetAddresses.forString(address) instanceof Inet6Address)) {
            throw new IpFormatException(address);
        }
    }
}
