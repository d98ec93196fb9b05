/*
 * Names security levels as int codes; LEVEL_1 to LEVEL_3 equal their level number, and
 * LEVEL_UNDEFINED is 0.
 */
package se.elnolia.cello.security.mom;

public interface EnumSecurityLevel
{
    public static final int LEVEL_UNDEFINED = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    /**
     * Takes 4, above LEVEL_3, so a test such as value >= LEVEL_3 also matches it.
     */
    public static final int LEVEL_3_UNCONFIRMED = 4;

    public static final int[] VALUES_ARRAY = 
    {
        LEVEL_UNDEFINED,
        LEVEL_1,
        LEVEL_2,
        LEVEL_3,
        LEVEL_3_UNCONFIRMED,
    };

}
