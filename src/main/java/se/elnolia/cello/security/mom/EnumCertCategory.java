/*
 * Names certificate categories as plain int constants, numbered 0 to 6 in declaration order.
 */
package se.elnolia.cello.security.mom;

public interface EnumCertCategory
{
    public static final int LOCAL_AA_DB_FILE_SIGNERS = 0;
    public static final int AA_SERVERS = 1;
    public static final int CORBA_PEERS = 2;
    public static final int ERICSSON_1 = 3;
    public static final int SYSLOG_SERVERS = 4;
    public static final int ENROLLMENT_SERVERS = 5;
    public static final int SECURITY_RELATED_FILES = 6;

    /**
     * Lists every category in declaration order, so VALUES_ARRAY[i] == i for each i from 0 to 6.
     */
    public static final int[] VALUES_ARRAY = 
    {
        LOCAL_AA_DB_FILE_SIGNERS,
        AA_SERVERS,
        CORBA_PEERS,
        ERICSSON_1,
        SYSLOG_SERVERS,
        ENROLLMENT_SERVERS,
        SECURITY_RELATED_FILES,
    };

}
