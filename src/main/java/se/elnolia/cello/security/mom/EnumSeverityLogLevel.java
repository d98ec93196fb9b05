/*
 * Names eight log severity levels numbered 0 to 7, with EMERGENCY as the lowest value and DEBUG as
 * the highest.
 */
package se.elnolia.cello.security.mom;

public interface EnumSeverityLogLevel
{
    public static final int EMERGENCY = 0;
    public static final int ALERT = 1;
    public static final int CRITICAL = 2;
    public static final int ERROR = 3;
    public static final int WARNING = 4;
    public static final int NOTICE = 5;
    public static final int INFO = 6;
    public static final int DEBUG = 7;

    /**
     * Keeps numeric order, so VALUES_ARRAY[i] == i, and a threshold test such as level <= WARNING
     * picks EMERGENCY through WARNING.
     */
    public static final int[] VALUES_ARRAY = 
    {
        EMERGENCY,
        ALERT,
        CRITICAL,
        ERROR,
        WARNING,
        NOTICE,
        INFO,
        DEBUG,
    };

}
