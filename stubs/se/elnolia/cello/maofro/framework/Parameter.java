// Stand-in for the node's management framework (see README): a named value sent to or received from a function object.
package se.elnolia.cello.maofro.framework;

public abstract class Parameter {
    private final String name;

    protected Parameter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
