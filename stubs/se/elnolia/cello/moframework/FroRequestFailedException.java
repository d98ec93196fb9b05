// Stand-in for the node's management framework (see README): a request the function object refused.
package se.elnolia.cello.moframework;

public class FroRequestFailedException extends MoAccessException {
    public FroRequestFailedException(String moType, String reason, String request, int code) {
        super(moType + " " + request + " failed (" + code + "): " + reason);
    }
}
