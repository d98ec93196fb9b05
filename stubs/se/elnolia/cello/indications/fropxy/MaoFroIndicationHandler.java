// Stand-in for the node's management framework (see README): registers MOs for the indications of an FRO.
package se.elnolia.cello.indications.fropxy;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.transaction.Coordinator;

public interface MaoFroIndicationHandler {
    void registerForNotifications(Coordinator coordinator, ManagedObject mo, int froId);

    void deregisterForNotifications(Coordinator coordinator, int froId);
}
