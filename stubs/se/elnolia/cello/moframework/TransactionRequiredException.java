// Stand-in for the node's management framework (see README): an access without a transaction.
package se.elnolia.cello.moframework;

public class TransactionRequiredException extends MoAccessException {
    public TransactionRequiredException(String what) {
        super(what + " needs a transaction");
    }
}
