// Stand-in for the node's management framework (see README): starts transactions; it is its own transaction factory.
// Timeouts and locking are not enforced.
package se.elnolia.cello.transaction;

public class TransactionServiceImpl {
    private static final TransactionServiceImpl INSTANCE = new TransactionServiceImpl();

    public static TransactionServiceImpl instance() {
        return INSTANCE;
    }

    public TransactionServiceImpl getTransactionFactory() {
        return this;
    }

    public Control create(int timeoutSeconds) {
        return new Control();
    }
}
