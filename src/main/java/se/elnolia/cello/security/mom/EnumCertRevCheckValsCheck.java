/*
 * Repeats both EnumCertRevCheckVals values, in their declared order, in a separate array.
 */
package se.elnolia.cello.security.mom;

public class EnumCertRevCheckValsCheck
{
    public static final int[] VALUES_ARRAY = 
    {
        EnumCertRevCheckVals.DEACTIVATED,
        EnumCertRevCheckVals.ACTIVATED,
    };

}
