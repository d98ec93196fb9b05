/*
 * Names profile states DEACTIVATED 0, ACTIVATED 1, INVALID_FILE 2 and NOT_APPLICABLE 99.
 */
package se.elnolia.cello.security.mom;

public interface EnumProfilesState
{
    public static final int DEACTIVATED = 0;
    public static final int ACTIVATED = 1;
    public static final int INVALID_FILE = 2;
    public static final int NOT_APPLICABLE = 99;

    /**
     * Has four entries; NOT_APPLICABLE is at index 3 even though its value is 99.
     */
    public static final int[] VALUES_ARRAY = 
    {
        DEACTIVATED,
        ACTIVATED,
        INVALID_FILE,
        NOT_APPLICABLE,
    };

}
