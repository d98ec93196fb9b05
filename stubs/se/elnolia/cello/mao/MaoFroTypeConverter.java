// Stand-in for the node's management framework (see README): conversions between MO and function object values.
package se.elnolia.cello.mao;

public final class MaoFroTypeConverter {
    private MaoFroTypeConverter() {
    }

    public static Boolean int2boolean(int value) {
        return Boolean.valueOf(value != 0);
    }

    public static int boolean2int(boolean value) {
        return value ? 1 : 0;
    }
}
