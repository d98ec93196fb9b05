// Stand-in for the node's management framework (see README): a string parameter, optionally with a maximum length.
package se.elnolia.cello.maofro.framework;

public class StringParameter extends Parameter {
    private final String value;

    public StringParameter(String name, String value) {
        super(name);
        this.value = value;
    }

    public StringParameter(String name, String value, int maxLength) throws IllegalParameterValueException {
        this(name, value);
        if (value.length() > maxLength) {
            throw new IllegalParameterValueException(name, "longer than " + maxLength + " characters");
        }
    }

    public String getValue() {
        return value;
    }

    public String toString() {
        return getName() + "=\"" + value + "\"";
    }
}
