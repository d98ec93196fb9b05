// Stand-in for the node's management framework (see README): the common activation values.
package se.elnolia.cello.mom.commondefinitions;

public interface EnumActivationVals {
    public static final int DEACTIVATED = 0;
    public static final int ACTIVATED = 1;

    public static final int[] VALUES_ARRAY = { DEACTIVATED, ACTIVATED };
}
