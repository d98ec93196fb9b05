/*
 * Repeats the three EnumUserAuthenticationAndAuthorizationMode codes in declared order in a
 * separate array, which must be updated along with the interface.
 */
package se.elnolia.cello.security.mom;

public class EnumUserAuthenticationAndAuthorizationModeCheck
{
    public static final int[] VALUES_ARRAY = 
    {
        EnumUserAuthenticationAndAuthorizationMode.NODE_PASSWORD,
        EnumUserAuthenticationAndAuthorizationMode.LOCAL_AA_DATABASE,
        EnumUserAuthenticationAndAuthorizationMode.LOCAL_AA_DATABASE_UNCONFIRMED,
    };

}
