// Stand-in for the node's management framework (see README): a struct attribute, built member by member.
package se.elnolia.cello.moframework;

import java.util.ArrayList;
import java.util.List;

public class StructAttribute extends Attribute {
    public StructAttribute(String name, boolean readOnly) {
        super(name, new ArrayList<Attribute>());
    }

    @SuppressWarnings("unchecked")
    public void addElement(Attribute element) {
        ((List<Attribute>) value).add(element);
    }
}
