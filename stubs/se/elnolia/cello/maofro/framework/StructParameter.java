// Stand-in for the node's management framework (see README): a struct parameter: its members, in order and by name.
package se.elnolia.cello.maofro.framework;

public class StructParameter extends ArrayParameter {
    public StructParameter(String name) {
        super(name);
    }

    /** The member of that name, or null. */
    public Parameter get(String name) {
        for (int i = 0; i < size(); i++) {
            if (get(i).getName().equals(name)) {
                return get(i);
            }
        }
        return null;
    }
}
