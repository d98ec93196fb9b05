// Stand-in for the node's management framework (see README): one attribute an MO keeps in its MoData.
package se.elnolia.cello.moframework;

public abstract class Attribute implements Cloneable {
    final String name;
    Object value;
    /** The MoData that holds this attribute, told of each value set. */
    MoData data;

    Attribute(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    void set(Object value) {
        this.value = value;
        if (data != null) {
            data.written(this);
        }
    }

    /** The same attribute with another value, held by no MoData. */
    Attribute copy(Object value) {
        try {
            Attribute copy = (Attribute) clone();
            copy.value = value;
            copy.data = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String toString() {
        return name + "=" + value;
    }
}
