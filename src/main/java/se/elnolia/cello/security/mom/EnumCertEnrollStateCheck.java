/*
 * Repeats the EnumCertEnrollState values.
 */
package se.elnolia.cello.security.mom;

public class EnumCertEnrollStateCheck
{
    /**
     * Mirrors EnumCertEnrollState.VALUES_ARRAY element for element, so a new state must be added
     * to both arrays.
     */
    public static final int[] VALUES_ARRAY = 
    {
        EnumCertEnrollState.IDLE,
        EnumCertEnrollState.PREPARING_REQUEST,
        EnumCertEnrollState.POLLING,
        EnumCertEnrollState.NEW_CREDS_AWAIT_CONF,
        EnumCertEnrollState.ERROR,
    };

}
