// Stand-in for the node's management framework (see README): an MO that refuses delete.
package se.elnolia.cello.moframework;

public class UndeletableMoException extends MoAccessException {
    public UndeletableMoException(ManagedObject mo) {
        super(mo.getLocalDistinguishedName() + " cannot be deleted");
    }
}
