/*
 * Codes key lengths as indexes 0 to 2, not as bit counts: KEY_4096 holds 2, not 4096.
 */
package se.elnolia.cello.security.mom;

public interface EnumKeyLength
{
    public static final int KEY_1024 = 0;
    public static final int KEY_2048 = 1;
    public static final int KEY_4096 = 2;

    public static final int[] VALUES_ARRAY = 
    {
        KEY_1024,
        KEY_2048,
        KEY_4096,
    };

}
