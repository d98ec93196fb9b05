/*
 * Names enrollment state codes as int constants, from IDLE at 0 to ERROR at 4.
 */
package se.elnolia.cello.security.mom;

public interface EnumCertEnrollState
{
    public static final int IDLE = 0;
    public static final int PREPARING_REQUEST = 1;
    public static final int POLLING = 2;
    public static final int NEW_CREDS_AWAIT_CONF = 3;
    public static final int ERROR = 4;

    /**
     * Lists the five states in declaration order, so a state code is also its own index here.
     */
    public static final int[] VALUES_ARRAY = 
    {
        IDLE,
        PREPARING_REQUEST,
        POLLING,
        NEW_CREDS_AWAIT_CONF,
        ERROR,
    };

}
