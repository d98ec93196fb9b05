/*
 * Names profile file states; the first three run 0 to 2, but NOT_APPLICABLE jumps to 99.
 */
package se.elnolia.cello.security.mom;

public interface EnumProfilesFileState
{
    public static final int NOT_INSTALLED = 0;
    public static final int INSTALLED = 1;
    public static final int INVALID_FILE = 2;
    public static final int NOT_APPLICABLE = 99;

    /**
     * Has four entries, so 99 sits at index 3, and these values can't be used to index this array.
     */
    public static final int[] VALUES_ARRAY = 
    {
        NOT_INSTALLED,
        INSTALLED,
        INVALID_FILE,
        NOT_APPLICABLE,
    };

}
