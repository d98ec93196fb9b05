// Stand-in for the node's management framework (see README): a value of the wrong type.
package se.elnolia.cello.moframework;

public class WrongAttributeTypeException extends MoAccessException {
    public WrongAttributeTypeException(String attribute, String moType) {
        super(attribute + " of " + moType + " has the wrong type");
    }
}
