/*
 * Repeats the three EnumKeyLength codes in declared order in a separate array.
 */
package se.elnolia.cello.security.mom;

public class EnumKeyLengthCheck
{
    public static final int[] VALUES_ARRAY = 
    {
        EnumKeyLength.KEY_1024,
        EnumKeyLength.KEY_2048,
        EnumKeyLength.KEY_4096,
    };

}
