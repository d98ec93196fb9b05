// Stand-in for the node's management framework (see README): a value outside its range.
package se.elnolia.cello.moframework;

public class ValueOutOfRangeException extends MoAccessException {
    public ValueOutOfRangeException(String attribute, String moType) {
        super(attribute + " of " + moType + " is out of range");
    }

    public ValueOutOfRangeException(String attribute, String moType, String reason) {
        super(attribute + " of " + moType + " is out of range: " + reason);
    }
}
