/*
 * Names two connection protocol codes, TLS_OVER_TCP as 0 and UDP as 1, with VALUES_ARRAY listing
 * them in that order.
 */
package se.elnolia.cello.security.mom;

public interface EnumConnProtocol
{
    public static final int TLS_OVER_TCP = 0;
    public static final int UDP = 1;

    public static final int[] VALUES_ARRAY = 
    {
        TLS_OVER_TCP,
        UDP,
    };

}
