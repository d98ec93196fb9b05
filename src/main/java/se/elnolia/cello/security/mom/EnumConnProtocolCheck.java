/*
 * Copies the two EnumConnProtocol values, in declared order, into an array of its own.
 */
package se.elnolia.cello.security.mom;

public class EnumConnProtocolCheck
{
    public static final int[] VALUES_ARRAY = 
    {
        EnumConnProtocol.TLS_OVER_TCP,
        EnumConnProtocol.UDP,
    };

}
