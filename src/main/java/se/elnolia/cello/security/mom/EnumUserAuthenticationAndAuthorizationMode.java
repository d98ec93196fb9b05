/*
 * Names user authentication and authorization modes as int codes 0 to 2.
 */
package se.elnolia.cello.security.mom;

public interface EnumUserAuthenticationAndAuthorizationMode
{
    public static final int NODE_PASSWORD = 0;
    public static final int LOCAL_AA_DATABASE = 1;
    /**
     * Has its own code, 2, so a check for LOCAL_AA_DATABASE (1) alone does not match it.
     */
    public static final int LOCAL_AA_DATABASE_UNCONFIRMED = 2;

    public static final int[] VALUES_ARRAY = 
    {
        NODE_PASSWORD,
        LOCAL_AA_DATABASE,
        LOCAL_AA_DATABASE_UNCONFIRMED,
    };

}
