/*
 * Repeats the EnumCertCategory values in a class of its own.
 */
package se.elnolia.cello.security.mom;

public class EnumCertCategoryCheck
{
    /**
     * Built from the interface constants in the same order, but a separate array object, so a new
     * category must be added here by hand as well.
     */
    public static final int[] VALUES_ARRAY = 
    {
        EnumCertCategory.LOCAL_AA_DB_FILE_SIGNERS,
        EnumCertCategory.AA_SERVERS,
        EnumCertCategory.CORBA_PEERS,
        EnumCertCategory.ERICSSON_1,
        EnumCertCategory.SYSLOG_SERVERS,
        EnumCertCategory.ENROLLMENT_SERVERS,
        EnumCertCategory.SECURITY_RELATED_FILES,
    };

}
