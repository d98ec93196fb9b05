/*
 * Names three connection status codes numbered 0 to 2; NOT_CONNECTED is 2, not 0, so an int left
 * at zero reads as CONNECTING.
 */
package se.elnolia.cello.security.mom;

public interface EnumConnStatus
{
    public static final int CONNECTING = 0;
    public static final int CONNECTED = 1;
    public static final int NOT_CONNECTED = 2;

    public static final int[] VALUES_ARRAY = 
    {
        CONNECTING,
        CONNECTED,
        NOT_CONNECTED,
    };

}
