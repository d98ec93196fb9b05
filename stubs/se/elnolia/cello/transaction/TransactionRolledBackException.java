// Stand-in for the node's management framework (see README): a transaction that was rolled back.
package se.elnolia.cello.transaction;

public class TransactionRolledBackException extends Exception {
    public TransactionRolledBackException(String id) {
        super("Transaction " + id + " was rolled back");
    }
}
