/*
 * Names two web server modes, HTTP as 0 and HTTPS as 1, listed in that order.
 */
package se.elnolia.cello.security.mom;

public interface EnumWebServerMode
{
    public static final int HTTP = 0;
    public static final int HTTPS = 1;

    public static final int[] VALUES_ARRAY = 
    {
        HTTP,
        HTTPS,
    };

}
