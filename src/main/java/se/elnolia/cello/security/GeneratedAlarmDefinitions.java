/*
 * Defines integer identifiers for fourteen alarms and fourteen events, and registers each of them
 * with an AlarmManager.DefinitionRepository through init. Events are registered first, each with
 * only a display text. Alarms follow, each with a display text and three further string codes.
 * FroAlarmMappings also uses the alarm constants to map a subset of them to local indices. Alarms
 * and events go through separate register methods, and the value 128 is used by one alarm and one
 * event.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.faultmanagement.AlarmManager;

/**
 * Holds only constants and one static method, with no instance state.
 */
public class GeneratedAlarmDefinitions {
    /**
     * These are the alarm identifiers, and the numeric suffix of each name equals its value; for
     * example, ALARM_PASSWORD_FILE_FAULT_73 is 73.
     */
    public static final int ALARM_SECURITY_LEVEL_FAULT_102 = 102;
    public static final int ALARM_TRUSTED_CERTIFICATE_INSTALLATION_FAULT_128 = 128;
    public static final int ALARM_LOCAL_AA_DB_INSTALLATION_FAULT_45 = 45;
    public static final int ALARM_PASSWORD_FILE_FAULT_73 = 73;
    public static final int ALARM_CREDENTIALS_ENROLLMENT_FAULT_167 = 167;
    public static final int ALARM_CREDENTIALS_VALIDITY_FAULT_168 = 168;
    public static final int ALARM_USER_DEFINED_PROFILES_FILE_ERROR_226 = 226;
    /**
     * This alarm and the next are registered by init but are not given a mapping in
     * FroAlarmMappings.
     */
    public static final int ALARM_REAL_TIME_SECURITY_EVENT_LOG_FAULT_253 = 253;
    public static final int ALARM_SIGNED_SOFTWARE_PROBLEM_237 = 237;
    public static final int ALARM_TRUSTED_CERTIFICATE_FAULT_268 = 268;
    public static final int ALARM_LOCAL_AA_DB_FAULT_271 = 271;
    public static final int ALARM_AA_DATABASE_FAILURE_287 = 287;
    public static final int ALARM_SUPERUSER_ACCOUNT_DEFINED_288 = 288;
    public static final int ALARM_SUPERUSER_ACCOUNT_LOGGED_ON_289 = 289;
    /**
     * These are the event identifiers, and again the numeric suffix of each name equals its value.
     */
    public static final int EVENT_CERTIFICATE_FAULT_INFO_127 = 127;
    public static final int EVENT_DOWNLOAD_OF_LOCAL_AA_DATABASE_COMPLETED_7 = 7;
    public static final int EVENT_DOWNLOAD_OF_TRUSTED_CERTIFICATES_COMPLETED_9 = 9;
    public static final int EVENT_DOWNLOAD_OF_TRUSTED_CERTIFICATES_FAILED_10 = 10;
    public static final int EVENT_NODE_CREDENTIALS_EXPIRING_26 = 26;
    public static final int EVENT_NODE_CREDENTIALS_INSTALLED_27 = 27;
    public static final int EVENT_NODE_CREDENTIALS_ROLLED_BACK_28 = 28;
    public static final int EVENT_REAL_TIME_SECURITY_LOGGING_STOPPED_120 = 120;
    public static final int EVENT_REAL_TIME_SECURITY_LOGGING_STARTED_121 = 121;
    public static final int EVENT_TRUSTED_CERTIFICATE_FAULT_INFO_125 = 125;
    public static final int EVENT_CERT_OK_WITHOUT_REVOCATION_CHECK_126 = 126;
    /**
     * This event shares the value 128 with ALARM_TRUSTED_CERTIFICATE_INSTALLATION_FAULT_128, so in
     * init the register method called, not the number, sets the two apart.
     */
    public static final int EVENT_CRL_DOWNLOAD_FAILURE_128 = 128;
    public static final int EVENT_ENABLED_CIPHER_SUITES_LIST_CHANGED_131 = 131;
    public static final int EVENT_ENABLED_CIPHER_SUITES_AUTOMATICALLY_CHANGED_TO_DEFAULT_132 = 132;
	/**
	 * Registers every event definition and then every alarm definition, with one repository call
	 * for each constant.
	 */
	public static void init(AlarmManager.DefinitionRepository repository) {
        // registerEventDef receives only the identifier and its display text.
        repository.registerEventDef(EVENT_CERTIFICATE_FAULT_INFO_127, "Certificate Fault info");
        repository.registerEventDef(EVENT_DOWNLOAD_OF_LOCAL_AA_DATABASE_COMPLETED_7, "Download of Local AA Database completed");
        repository.registerEventDef(EVENT_DOWNLOAD_OF_TRUSTED_CERTIFICATES_COMPLETED_9, "Download of Trusted Certificates completed");
        repository.registerEventDef(EVENT_DOWNLOAD_OF_TRUSTED_CERTIFICATES_FAILED_10, "Download of Trusted Certificates failed");
        repository.registerEventDef(EVENT_NODE_CREDENTIALS_EXPIRING_26, "Node Credentials expiring");
        repository.registerEventDef(EVENT_NODE_CREDENTIALS_INSTALLED_27, "Node Credentials installed");
        repository.registerEventDef(EVENT_NODE_CREDENTIALS_ROLLED_BACK_28, "Node Credentials rolled back");
        repository.registerEventDef(EVENT_REAL_TIME_SECURITY_LOGGING_STOPPED_120, "Real Time Security logging stopped");
        repository.registerEventDef(EVENT_REAL_TIME_SECURITY_LOGGING_STARTED_121, "Real Time Security logging started");
        repository.registerEventDef(EVENT_TRUSTED_CERTIFICATE_FAULT_INFO_125, "Trusted Certificate Fault info");
        repository.registerEventDef(EVENT_CERT_OK_WITHOUT_REVOCATION_CHECK_126, "Cert OK without revocation check");
        repository.registerEventDef(EVENT_CRL_DOWNLOAD_FAILURE_128, "CRL Download Failure");
        repository.registerEventDef(EVENT_ENABLED_CIPHER_SUITES_LIST_CHANGED_131, "Enabled Cipher Suites list changed");
        repository.registerEventDef(EVENT_ENABLED_CIPHER_SUITES_AUTOMATICALLY_CHANGED_TO_DEFAULT_132, "Enabled Cipher Suites automatically changed to default");
        // registerAlarmDef receives the identifier, a display text and three strings that are
        // passed as given. These strings differ between alarms, so each set must stay on the line
        // of its own alarm.
        repository.registerAlarmDef(ALARM_SECURITY_LEVEL_FAULT_102, "Security Level Fault", "x4", "307", "3");
        repository.registerAlarmDef(ALARM_TRUSTED_CERTIFICATE_INSTALLATION_FAULT_128, "Trusted Certificate Installation Fault", "x4", "307", "4");
        repository.registerAlarmDef(ALARM_LOCAL_AA_DB_INSTALLATION_FAULT_45, "Local AA DB Installation Fault", "x4", "307", "4");
        repository.registerAlarmDef(ALARM_PASSWORD_FILE_FAULT_73, "Password File Fault", "x4", "307", "4");
        repository.registerAlarmDef(ALARM_CREDENTIALS_ENROLLMENT_FAULT_167, "Credentials Enrollment Fault", "x4", "307", "5");
        repository.registerAlarmDef(ALARM_CREDENTIALS_VALIDITY_FAULT_168, "Credentials Validity Fault", "x4", "307", "3");
        // This alarm's first two codes differ from those of the alarms around it: x2 and 317
        // instead of x4 and 307.
        repository.registerAlarmDef(ALARM_USER_DEFINED_PROFILES_FILE_ERROR_226, "User-Defined Profiles File Error", "x2", "317", "3");
        repository.registerAlarmDef(ALARM_REAL_TIME_SECURITY_EVENT_LOG_FAULT_253, "Real Time Security Event Log Fault", "x4", "307", "4");
        repository.registerAlarmDef(ALARM_SIGNED_SOFTWARE_PROBLEM_237, "Signed Software Problem", "x4", "307", "5");
        repository.registerAlarmDef(ALARM_TRUSTED_CERTIFICATE_FAULT_268, "Trusted Certificate Fault", "x1", "307", "3");
        repository.registerAlarmDef(ALARM_LOCAL_AA_DB_FAULT_271, "Local AA DB Fault", "x1", "307", "3");
        repository.registerAlarmDef(ALARM_AA_DATABASE_FAILURE_287, "AA database failure", "x4", "14", "3");
        repository.registerAlarmDef(ALARM_SUPERUSER_ACCOUNT_DEFINED_288, "Superuser account defined", "x4", "307", "4");
        repository.registerAlarmDef(ALARM_SUPERUSER_ACCOUNT_LOGGED_ON_289, "Superuser account logged on", "x4", "307", "3");
        
    }
}
