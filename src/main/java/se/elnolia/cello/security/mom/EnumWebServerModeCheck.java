/*
 * Repeats both EnumWebServerMode values, HTTP then HTTPS, in its own array.
 */
package se.elnolia.cello.security.mom;

public class EnumWebServerModeCheck
{
    public static final int[] VALUES_ARRAY = 
    {
        EnumWebServerMode.HTTP,
        EnumWebServerMode.HTTPS,
    };

}
