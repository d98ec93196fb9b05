// Stand-in for the node's management framework (see README): an integer attribute.
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public class IntegerAttribute extends Attribute {
    public IntegerAttribute(String name, boolean readOnly, int value) {
        super(name, Integer.valueOf(value));
    }

    public int getValue(Coordinator coordinator) {
        return ((Integer) value).intValue();
    }
}
