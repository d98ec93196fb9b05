// Stand-in for the node's management framework (see README): a distinguished name already in the MO tree.
package se.elnolia.cello.moframework;

public class MoNameAlreadyTakenException extends MoAccessException {
    public MoNameAlreadyTakenException(String dn) {
        super(dn + " already exists");
    }
}
