// Stand-in for the node's management framework (see README): a string attribute.
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public class StringAttribute extends Attribute {
    public StringAttribute(String name, boolean readOnly) {
        this(name, readOnly, "");
    }

    public StringAttribute(String name, boolean readOnly, String value) {
        super(name, value);
    }

    public String getValue(Coordinator coordinator) {
        return (String) value;
    }

    public void setValue(String value) {
        set(value);
    }
}
