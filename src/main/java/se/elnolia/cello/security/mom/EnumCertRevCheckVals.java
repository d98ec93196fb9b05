/*
 * Defines a two-value switch: DEACTIVATED is 0 and ACTIVATED is 1, listed in that order in
 * VALUES_ARRAY.
 */
package se.elnolia.cello.security.mom;

public interface EnumCertRevCheckVals
{
    public static final int DEACTIVATED = 0;
    public static final int ACTIVATED = 1;

    public static final int[] VALUES_ARRAY = 
    {
        DEACTIVATED,
        ACTIVATED,
    };

}
