// Stand-in for the node's management framework (see README): one attribute an MO keeps in its MoData.
package se.elnolia.cello.moframework;

public abstract class Attribute {
    final String name;
    Object value;

    Attribute(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String toString() {
        return name + "=" + value;
    }
}
