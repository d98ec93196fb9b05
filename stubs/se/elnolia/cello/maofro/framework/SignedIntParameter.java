// Stand-in for the node's management framework (see README): an integer parameter.
package se.elnolia.cello.maofro.framework;

public class SignedIntParameter extends Parameter {
    private final int value;

    public SignedIntParameter(String name, int value) {
        super(name);
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String toString() {
        return getName() + "=" + value;
    }
}
