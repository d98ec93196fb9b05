// Stand-in for the node's management framework (see README): an illegal attribute value.
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class IllegalAttributeValueException extends MoAccessException {
    public IllegalAttributeValueException(String reason, String attribute, String moType) {
        super(attribute + " of " + moType + ": " + reason);
    }
}
