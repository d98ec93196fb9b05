// Stand-in for the node's management framework (see README): a struct member that is not there.
package se.elnolia.cello.moframework;

public class NoSuchFieldException extends MoAccessException {
    public NoSuchFieldException(String field) {
        super("No struct member " + field);
    }
}
