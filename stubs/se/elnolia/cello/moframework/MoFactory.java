// Stand-in for the node's management framework (see README): creates and recovers the MOs of one type.
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public interface MoFactory {
    ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity, ManagedObject moClass,
            Coordinator coordinator) throws MoAccessException;

    ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException;

    String getMoTypeName();
}
