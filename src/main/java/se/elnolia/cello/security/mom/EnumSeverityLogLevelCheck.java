/*
 * Repeats the EnumSeverityLogLevel values.
 */
package se.elnolia.cello.security.mom;

public class EnumSeverityLogLevelCheck
{
    /**
     * Holds all eight levels in the same 0 to 7 order as EnumSeverityLogLevel.VALUES_ARRAY, in a
     * distinct array.
     */
    public static final int[] VALUES_ARRAY = 
    {
        EnumSeverityLogLevel.EMERGENCY,
        EnumSeverityLogLevel.ALERT,
        EnumSeverityLogLevel.CRITICAL,
        EnumSeverityLogLevel.ERROR,
        EnumSeverityLogLevel.WARNING,
        EnumSeverityLogLevel.NOTICE,
        EnumSeverityLogLevel.INFO,
        EnumSeverityLogLevel.DEBUG,
    };

}
