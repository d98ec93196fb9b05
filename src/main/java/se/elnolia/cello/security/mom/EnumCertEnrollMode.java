/*
 * Names certificate enrollment modes as int constants 0 to 4.
 */
package se.elnolia.cello.security.mom;

public interface EnumCertEnrollMode
{
    public static final int SCEP = 0;
    public static final int CMPV2_VC = 1;
    public static final int CMPV2_INITIAL = 2;
    public static final int CMPV2_UPDATE = 3;
    public static final int MANUAL = 4;

    /**
     * Holds all five modes in declaration order, and each value equals its index: CMPV2_UPDATE is
     * 3 and sits at VALUES_ARRAY[3].
     */
    public static final int[] VALUES_ARRAY = 
    {
        SCEP,
        CMPV2_VC,
        CMPV2_INITIAL,
        CMPV2_UPDATE,
        MANUAL,
    };

}
