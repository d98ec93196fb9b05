// Stand-in for the node's management framework (see README): an ordered list of parameters.
package se.elnolia.cello.maofro.framework;

import java.util.ArrayList;
import java.util.List;

public class ArrayParameter extends Parameter {
    private final List<Parameter> elements = new ArrayList<Parameter>();

    public ArrayParameter(String name) {
        super(name);
    }

    public void add(Parameter element) {
        elements.add(element);
    }

    public int size() {
        return elements.size();
    }

    public Parameter get(int index) {
        return elements.get(index);
    }

    public String toString() {
        return getName() + "=" + elements;
    }
}
