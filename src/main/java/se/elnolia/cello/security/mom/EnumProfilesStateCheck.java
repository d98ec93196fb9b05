/*
 * Repeats the four EnumProfilesState values, 99 included, in declared order in a separate array.
 */
package se.elnolia.cello.security.mom;

public class EnumProfilesStateCheck
{
    public static final int[] VALUES_ARRAY = 
    {
        EnumProfilesState.DEACTIVATED,
        EnumProfilesState.ACTIVATED,
        EnumProfilesState.INVALID_FILE,
        EnumProfilesState.NOT_APPLICABLE,
    };

}
