/*
 * Repeats the five EnumSecurityLevel codes in a separate array, LEVEL_UNDEFINED first and
 * LEVEL_3_UNCONFIRMED last.
 */
package se.elnolia.cello.security.mom;

public class EnumSecurityLevelCheck
{
    public static final int[] VALUES_ARRAY = 
    {
        EnumSecurityLevel.LEVEL_UNDEFINED,
        EnumSecurityLevel.LEVEL_1,
        EnumSecurityLevel.LEVEL_2,
        EnumSecurityLevel.LEVEL_3,
        EnumSecurityLevel.LEVEL_3_UNCONFIRMED,
    };

}
