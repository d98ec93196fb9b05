// Stand-in for the node's management framework (see README): the syntax of addresses, host names and server
// addresses (host or address with an optional port), checked with Guava; no name is looked up.
package se.elnolia.cello.mao;

import com.google.common.net.HostAndPort;
import com.google.common.net.InetAddresses;
import com.google.common.net.InternetDomainName;

import se.elnolia.cello.moframework.MoAccessException;

public final class IpAddressValidation {
    private IpAddressValidation() {
    }

    static boolean isHostName(String host) {
        return InetAddresses.isInetAddress(host) || InternetDomainName.isValid(host);
    }

    /** Accepts an IPv4 or IPv6 address or a host name. */
    public static void validateHostName(String host, String moType, String attribute) throws MoAccessException {
        if (!isHostName(host)) {
            throw new IpFormatException(host);
        }
    }

    /** Accepts an address or host name with an optional port; an IPv6 address with a port is in brackets. */
    public static void validateServerURL(String url, String attribute, String moType) throws MoAccessException {
        boolean valid;
        try {
            valid = isHostName(HostAndPort.fromString(url).getHost());
        } catch (IllegalArgumentException malformed) {
            valid = false;
        }
        if (!valid) {
            throw new IllegalAttributeValueException("malformed server address " + url, attribute, moType);
        }
    }
}
