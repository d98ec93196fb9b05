// Stand-in for the node's management framework (see README): what the operator and the framework see of an MO.
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public interface ManagedObject {
    String getType();

    String getLocalDistinguishedName();

    Object getAttribute(String name, Coordinator coordinator) throws MoAccessException;

    Object[] getAttributes(String[] names, Coordinator coordinator) throws MoAccessException;

    void setAttribute(String name, Object value, Coordinator coordinator) throws MoAccessException;

    void setAttributes(String[] names, Object[] values, Coordinator coordinator) throws MoAccessException;

    void delete(Coordinator coordinator) throws MoAccessException;
}
