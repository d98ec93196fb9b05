// Stand-in for the node's management framework (see README): a struct value, equal to another of the same members and values.
package se.elnolia.cello.moframework;

import java.util.Arrays;

public class StructImpl implements Struct {
    private final String[] names;
    private final Object[] values;

    public StructImpl(String[] names, Object[] values) {
        this.names = names;
        this.values = values;
    }

    public String[] getNames() {
        return names;
    }

    public Object getValue(String name) throws NoSuchFieldException {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return values[i];
            }
        }
        throw new NoSuchFieldException(name);
    }

    public int size() {
        return names.length;
    }

    public boolean equals(Object other) {
        return other instanceof StructImpl && Arrays.equals(names, ((StructImpl) other).names)
                && Arrays.deepEquals(values, ((StructImpl) other).values);
    }

    public int hashCode() {
        return Arrays.hashCode(names) * 31 + Arrays.deepHashCode(values);
    }

    public String toString() {
        StringBuilder text = new StringBuilder("{");
        for (int i = 0; i < names.length; i++) {
            text.append(i == 0 ? "" : ", ").append(names[i]).append('=').append(values[i]);
        }
        return text.append('}').toString();
    }
}
