// Stand-in for the node's management framework (see README): a struct value: named members.
package se.elnolia.cello.moframework;

public interface Struct {
    String[] getNames();

    Object getValue(String name) throws NoSuchFieldException;

    int size();
}
