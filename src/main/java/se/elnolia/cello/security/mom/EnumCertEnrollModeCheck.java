/*
 * Repeats the EnumCertEnrollMode values.
 */
package se.elnolia.cello.security.mom;

public class EnumCertEnrollModeCheck
{
    /**
     * Same five values and order as EnumCertEnrollMode.VALUES_ARRAY, held in a distinct array
     * object.
     */
    public static final int[] VALUES_ARRAY = 
    {
        EnumCertEnrollMode.SCEP,
        EnumCertEnrollMode.CMPV2_VC,
        EnumCertEnrollMode.CMPV2_INITIAL,
        EnumCertEnrollMode.CMPV2_UPDATE,
        EnumCertEnrollMode.MANUAL,
    };

}
