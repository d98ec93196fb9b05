// Stand-in for the node's management framework (see README): a transaction that has ended.
package se.elnolia.cello.transaction;

public class InactiveTransactionException extends Exception {
    public InactiveTransactionException(String id) {
        super("Transaction " + id + " has already ended");
    }
}
