/*
 * Repeats the EnumProfilesFileState values.
 */
package se.elnolia.cello.security.mom;

public class EnumProfilesFileStateCheck
{
    /**
     * Includes 99 as its last entry, matching the interface array's order and its length of four.
     */
    public static final int[] VALUES_ARRAY = 
    {
        EnumProfilesFileState.NOT_INSTALLED,
        EnumProfilesFileState.INSTALLED,
        EnumProfilesFileState.INVALID_FILE,
        EnumProfilesFileState.NOT_APPLICABLE,
    };

}
