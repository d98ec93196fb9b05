/*
 * Names two file transfer client codes, FTP as 0 and SFTP as 1, listed in that order.
 */
package se.elnolia.cello.security.mom;

public interface EnumFileXferClient
{
    public static final int FTP = 0;
    public static final int SFTP = 1;

    public static final int[] VALUES_ARRAY = 
    {
        FTP,
        SFTP,
    };

}
