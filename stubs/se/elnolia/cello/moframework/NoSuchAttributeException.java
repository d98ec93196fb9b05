// Stand-in for the node's management framework (see README): an attribute the MO does not have.
package se.elnolia.cello.moframework;

public class NoSuchAttributeException extends MoAccessException {
    public NoSuchAttributeException(String attribute, String moType) {
        super(moType + " has no attribute " + attribute);
    }
}
