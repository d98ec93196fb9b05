/*
 * Repeats the three EnumConnStatus values in declaration order, in a separate array.
 */
package se.elnolia.cello.security.mom;

public class EnumConnStatusCheck
{
    public static final int[] VALUES_ARRAY = 
    {
        EnumConnStatus.CONNECTING,
        EnumConnStatus.CONNECTED,
        EnumConnStatus.NOT_CONNECTED,
    };

}
