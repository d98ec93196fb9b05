// Stand-in for the node's management framework (see README): the handle of a transaction; it is its own terminator.
package se.elnolia.cello.transaction;

public class Control {
    private final Coordinator coordinator = new Coordinator();

    public Coordinator getCoordinator() {
        return coordinator;
    }

    public Control getTerminator() {
        return this;
    }

    public void commit() throws TransactionRolledBackException, InactiveTransactionException {
        coordinator.end(true);
    }

    public void rollback() throws InactiveTransactionException {
        coordinator.end(false);
    }
}
