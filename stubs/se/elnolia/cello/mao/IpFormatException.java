// Stand-in for the node's management framework (see README): a malformed address or host name.
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class IpFormatException extends MoAccessException {
    public IpFormatException(String address) {
        super("Malformed address or host name: " + address);
    }
}
