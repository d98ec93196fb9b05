// Stand-in for the node's management framework (see README): base of the errors an MO access reports.
package se.elnolia.cello.moframework;

public class MoAccessException extends Exception {
    public MoAccessException(String message) {
        super(message);
    }
}
