// Stand-in for the node's management framework (see README): a distinguished name not in the MO tree.
package se.elnolia.cello.moframework;

public class MoNotFoundException extends MoAccessException {
    public MoNotFoundException(String dn) {
        super("No MO " + dn);
    }
}
