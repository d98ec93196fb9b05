/*
 * Repeats both EnumFileXferClient values, FTP then SFTP, in an array of its own.
 */
package se.elnolia.cello.security.mom;

public class EnumFileXferClientCheck
{
    public static final int[] VALUES_ARRAY = 
    {
        EnumFileXferClient.FTP,
        EnumFileXferClient.SFTP,
    };

}
