/*
 * Maps serviceName, the pv*Wanted names, froType and a long list of attribute names to short
 * string codes through ListResourceBundle, so callers turn a name into its code with getString.
 * Alongside the table, the class carries twenty public int action constants that bundle lookups
 * never return. Only one attribute key, unlockUser_userName, is held as a constant; every other
 * key is written as a literal in CONTENTS. The bundle loads the table into its lookup map the
 * first time getContents is called.
 */
package se.elnolia.cello.security;

import java.util.ListResourceBundle;

public class ipom_vlsmi extends ListResourceBundle {
    /**
     * Returns the shared static array, so every instance of this bundle is built from the same
     * pairs.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }

    /**
     * The action codes run from 1 through 20 with no gaps and no repeats; they are plain int
     * constants and have no row in CONTENTS.
     */
    public static final int IPOM_VLSMI_ACTION_ADD_AASERVER_ADDRESS           = 1;
    public static final int IPOM_VLSMI_ACTION_REMOVE_AASERVER_ADDRESS        = 2;
    public static final int IPOM_VLSMI_ACTION_INSTALL_USER_DB                = 3;
    public static final int IPOM_VLSMI_ACTION_INSTALL_CERTIFICATE            = 4;
    public static final int IPOM_VLSMI_ACTION_CLEAR_CACHE                    = 5;
    public static final int IPOM_VLSMI_ACTION_FULL_SECURITY                  = 6;
    public static final int IPOM_VLSMI_ACTION_ADAPT_SECURITY_LEVEL           = 7;
    public static final int IPOM_VLSMI_ACTION_UNINSTALL_CERTIFICATE          = 8;
    public static final int IPOM_VLSMI_ACTION_CANCEL_INSTALL_USER_DB         = 9;
    public static final int IPOM_VLSMI_ACTION_CANCEL_INSTALL_CERTIFICATE     = 10;
    public static final int IPOM_VLSMI_ACTION_CANCEL_FULL_SECURITY           = 11;
    public static final int IPOM_VLSMI_ACTION_INIT_CERT_ENROLLMENT           = 12;
    public static final int IPOM_VLSMI_ACTION_CANCEL_CERT_ENROLLMENT         = 13;
    public static final int IPOM_VLSMI_ACTION_CONFIRM_CRED                   = 14;
    public static final int IPOM_VLSMI_ACTION_REMOVE_CERTIFICATE             = 15;
    public static final int IPOM_VLSMI_ACTION_INSTALL_USDP                   = 16;
    public static final int IPOM_VLSMI_ACTION_REMOVE_USDP                    = 17;
    public static final int IPOM_VLSMI_ACTION_ACTIVATE_USDP                  = 18;
    public static final int IPOM_VLSMI_ACTION_DEACTIVATE_USDP                = 19;
    public static final int IPOM_VLSMI_ACTION_UNLOCK_USER                    = 20;

    /**
     * The constant name differs from its string value, so searching for unlockUser_userName finds
     * the table row only through this constant; it resolves to 102.
     */
    protected static final String IPOM_VLSMI_USER_NAME =
                                  "unlockUser_userName";

    /**
     * Unlike a single-valued version key, each of the three pv*Wanted keys here has a different
     * value: R17A, R16A and R15A. Two keys appear twice, fingerprint with 56 and 78 and fileName
     * with 55 and 87. ListResourceBundle puts pairs into its map in array order, so the later row
     * wins: getString("fingerprint") yields 78 and getString("fileName") yields 87, and the codes
     * 56 and 55 cannot be reached by name.
     */
    final static Object[][] CONTENTS = {
        {"serviceName",   "IPOM_VLSMI_SERVICE"},
        {"pvFirstWanted",  "R17A"},
        {"pvSecondWanted",  "R16A"},
        {"pvThirdWanted",  "R15A"},
        {"froType",   "C05"},
        {"requestedSecurityLevel",   "30"},
        {"operationalSecurityLevel",   "31"},
        {"telnetAndFTPServersActive",   "32"},
        {"debugPortsActive",   "33"},
        {"fileTransferClientMode",   "34"},
        {"authorizationCacheTimeOut",   "35"},
        {"trustedCertificateInstallationFailure",   "36"},
        {"localAuthenticationFileVersion",   "37"},
        {"localAuthorizationFileVersion",   "38"},
        {"targetMonitorPortActive",   "41"},
        {"localAADatabaseInstallationFailure",   "42"},
        {"corbaSecurityActive",   "43"},
        {"installedTrustedCertificates",   "44"},
        {"certInfo",   "45"},
        {"category",   "46"},
        {"serialNumber",   "47"},
        {"issuer",   "48"},
        {"subject",   "49"},
        {"notValidAfter",   "50"},
        {"notValidBefore",   "51"},
        {"certSpecList",   "52"},
        {"certSpec",   "53"},
        {"serialNumberSpec",   "54"},
        {"fileName",   "55"},
        {"fingerprint",   "56"},
        {"accountInfoList",   "57"},
        {"accountInfo",   "58"},
        {"remoteHost",   "59"},
        {"userID",   "60"},
        {"password",   "61"},
        {"startTime",   "62"},
        {"duration",   "63"},
        {"authenticationFileName",   "64"},
        {"authorizationFileName",   "65"},
        {"timeout",   "66"},
        {"certEnrollState",   "67"},
        {"certEnrollErrorMsg",   "68"},
        {"nodeCertificate",   "69"},
        {"certExpirWarnTime",   "70"},
        {"enrollmentData",   "71"},
        {"enrollmentServerURL",   "72"},
        {"caFingerPrint",   "73"},
        {"distinguishedName",   "75"},
        {"challengePassword",   "76"},
        {"rollbackTimeOut",   "77"},
        {"fingerprint",   "78"},
        {"installedUserDefProfilesInfo",   "79"},
        {"installedDescription",   "80"},
        {"installedLatestStateChange",   "81"},
        {"installedState",   "82"},
        {"activeUserDefProfilesInfo",   "83"},
        {"activeDescription",   "84"},
        {"activeLatestStateChange",   "85"},
        {"activeState",   "86"},
        {"fileName",   "87"},
        {"aAServerIPAddressList",   "88"},
        {"aAServerIpAddress",   "89"},
        {"keyLength",   "90"},
        {"enrollmentMode",   "91"},
        {"autoUpdateCertEnrollmentServer",   "92"},
        {"crlEarlyUpdateInterval",   "93"},
        {"certificateAuthorityDn",   "94"},
        {"certRevStatusCheck",   "95"},
        {"webServer",   "96"},
        {"userAuthenticationAndAuthorization",   "97"},
        {"loginDelay",   "98"},
        {"userLockoutPeriod",   "99"},
        {"noOfFailedLoginAttempts",   "100"},
        {"failedLoginAttemptPeriod",   "101"},
        {IPOM_VLSMI_USER_NAME, "102"},
        
        {"legalNotice",   "103"},
        {"privacyNotice",   "104"}
    };
}
