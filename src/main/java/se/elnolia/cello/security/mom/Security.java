/*
 * Defines what callers can read, write and invoke on the Security managed object. String constants
 * give each attribute's name, and the int, boolean and String constants beside them give that
 * attribute's declared length limits, numeric ranges and defaults. Every getter, setter and action
 * takes a Coordinator and declares MoAccessException, so each call runs in a context the caller
 * supplies rather than state the interface holds. Attributes with only a getter are read-only
 * through this interface. Installs, certificate enrollment, security-level changes, their cancels
 * and user unlocking are done through the action methods.
 */
package se.elnolia.cello.security.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface Security {
	// Definition of elements attributes
	static public final String REQUESTED_SECURITY_LEVEL = "requestedSecurityLevel";
	static public final String OPERATIONAL_SECURITY_LEVEL = "operationalSecurityLevel";
	static public final String TELNET_AND_FTPSERVERS_ACTIVE = "telnetAndFTPServersActive";
	static public final String DEBUG_PORTS_ACTIVE = "debugPortsActive";
	static public final String FILE_TRANSFER_CLIENT_MODE = "fileTransferClientMode";
	static public final String AUTHORIZATION_CACHE_TIME_OUT = "authorizationCacheTimeOut";
	/**
	 * When these bounds are applied, the authorization cache time-out accepts 15 to 480 inclusive.
	 * The default of 60 lies inside that range, while 10 or 500 would fall outside it.
	 */
	static public final int AUTHORIZATION_CACHE_TIME_OUT_MIN = 15;
	static public final int AUTHORIZATION_CACHE_TIME_OUT_MAX = 480;
	static public final int AUTHORIZATION_CACHE_TIME_OUT_DEFAULT = 60;
	/**
	 * This is the authentication file version. The authorization file version is a separate
	 * attribute further down, and each has its own getter.
	 */
	static public final String LOCAL_AUTHENTICATION_FILE_VERSION = "localAuthenticationFileVersion";
	/**
	 * This list has no setter. It is changed through actionAddAAServerAddresses and
	 * actionRemoveAAServerAddresses, and getAAServerIPAddressList reads it as a String array.
	 */
	static public final String A_ASERVER_IPADDRESS_LIST = "aAServerIPAddressList";
	/**
	 * The identifier attribute has a name constant but no getter in this interface.
	 */
	static public final String SECURITY_ID = "SecurityId";
	static public final String USER_LABEL = "userLabel";
	/**
	 * userLabel may be empty: its length runs from 0 to 128, and its default is the empty string.
	 */
	static public final int USER_LABEL_MIN_LENGTH = 0;
	static public final int USER_LABEL_MAX_LENGTH = 128;
	static public final String USER_LABEL_DEFAULT = "";
	static public final String LOCAL_AADATABASE_INSTALLATION_FAILURE = "localAADatabaseInstallationFailure";
	/**
	 * Both installation-failure flags default to false, and each has a setter as well as a getter.
	 */
	static public final boolean LOCAL_AADATABASE_INSTALLATION_FAILURE_DEFAULT = false;
	static public final String TRUSTED_CERTIFICATE_INSTALLATION_FAILURE = "trustedCertificateInstallationFailure";
	static public final boolean TRUSTED_CERTIFICATE_INSTALLATION_FAILURE_DEFAULT = false;
	static public final String INSTALLED_TRUSTED_CERTIFICATES = "installedTrustedCertificates";
	static public final String TARGET_MONITOR_PORT_ACTIVE = "targetMonitorPortActive";
	static public final String LOCAL_AUTHORIZATION_FILE_VERSION = "localAuthorizationFileVersion";
	static public final String CORBA_SECURITY_ACTIVE = "corbaSecurityActive";
	static public final String CERT_ENROLL_STATE = "certEnrollState";
	static public final String CERT_ENROLL_ERROR_MSG = "certEnrollErrorMsg";
	/**
	 * The enrollment error message may be 0 to 255 characters long and, unlike userLabel, has no
	 * default constant.
	 */
	static public final int CERT_ENROLL_ERROR_MSG_MIN_LENGTH = 0;
	static public final int CERT_ENROLL_ERROR_MSG_MAX_LENGTH = 255;
	static public final String NODE_CERTIFICATE = "nodeCertificate";
	static public final String CERT_EXPIR_WARN_TIME = "certExpirWarnTime";
	/**
	 * Certificate expiry warning time runs from 2 to 365 with a default of 90, and
	 * setCertExpirWarnTime is its writer.
	 */
	static public final int CERT_EXPIR_WARN_TIME_MIN = 2;
	static public final int CERT_EXPIR_WARN_TIME_MAX = 365;
	static public final int CERT_EXPIR_WARN_TIME_DEFAULT = 90;
	static public final String INSTALLED_USER_DEF_PROFILES_INFO = "installedUserDefProfilesInfo";
	static public final String ACTIVE_USER_DEF_PROFILES_INFO = "activeUserDefProfilesInfo";
	static public final String AUTO_UPDATE_CERT_ENROLLMENT_SERVER = "autoUpdateCertEnrollmentServer";
	/**
	 * The enrollment server string may be 0 to 255 characters and defaults to empty.
	 */
	static public final int AUTO_UPDATE_CERT_ENROLLMENT_SERVER_MIN_LENGTH = 0;
	static public final int AUTO_UPDATE_CERT_ENROLLMENT_SERVER_MAX_LENGTH = 255;
	static public final String AUTO_UPDATE_CERT_ENROLLMENT_SERVER_DEFAULT = "";
	static public final String CRL_EARLY_UPDATE_INTERVAL = "crlEarlyUpdateInterval";
	/**
	 * crlEarlyUpdateInterval declares two ranges: the first admits only 0, the second 10 to 1440.
	 * A value such as 5 is in neither, while 0 and the default 60 each fit one of them.
	 */
	static public final int CRL_EARLY_UPDATE_INTERVAL_MIN = 0;
	static public final int CRL_EARLY_UPDATE_INTERVAL_MAX = 0;
	static public final int CRL_EARLY_UPDATE_INTERVAL_MIN_2 = 10;
	static public final int CRL_EARLY_UPDATE_INTERVAL_MAX_2 = 1440;
	static public final int CRL_EARLY_UPDATE_INTERVAL_DEFAULT = 60;
	static public final String CERT_REV_STATUS_CHECK = "certRevStatusCheck";
	/**
	 * certRevStatusCheck has a default but no range constants.
	 */
	static public final int CERT_REV_STATUS_CHECK_DEFAULT = 0;
	static public final String WEB_SERVER = "webServer";
	static public final String USER_AUTHENTICATION_AND_AUTHORIZATION = "userAuthenticationAndAuthorization";
	static public final String LOGIN_DELAY = "loginDelay";
	/**
	 * The login delay range starts below zero, at -2, and runs to 60 inclusive; the default equals
	 * the minimum.
	 */
	static public final int LOGIN_DELAY_MIN = -2;
	static public final int LOGIN_DELAY_MAX = 60;
	static public final int LOGIN_DELAY_DEFAULT = -2;
	static public final String FAILED_LOGIN_ATTEMPT_PERIOD = "failedLoginAttemptPeriod";
	static public final int FAILED_LOGIN_ATTEMPT_PERIOD_MIN = 1;
	static public final int FAILED_LOGIN_ATTEMPT_PERIOD_MAX = 60;
	static public final int FAILED_LOGIN_ATTEMPT_PERIOD_DEFAULT = 5;
	static public final String NO_OF_FAILED_LOGIN_ATTEMPTS = "noOfFailedLoginAttempts";
	/**
	 * The attempt count may be 0; the period and lockout limits start at 1. The defaults are
	 * 5 for all three.
	 */
	static public final int NO_OF_FAILED_LOGIN_ATTEMPTS_MIN = 0;
	/**
	 * The attempt count tops out at 10, while the attempt period and the lockout period both top
	 * out at 60.
	 */
	static public final int NO_OF_FAILED_LOGIN_ATTEMPTS_MAX = 10;
	static public final int NO_OF_FAILED_LOGIN_ATTEMPTS_DEFAULT = 5;
	static public final String USER_LOCKOUT_PERIOD = "userLockoutPeriod";
	static public final int USER_LOCKOUT_PERIOD_MIN = 1;
	static public final int USER_LOCKOUT_PERIOD_MAX = 60;
	static public final int USER_LOCKOUT_PERIOD_DEFAULT = 5;
	static public final String PRIVACY_NOTICE = "privacyNotice";
	/**
	 * Both notices default to the fixed English texts here and can be replaced through
	 * setPrivacyNotice and setLegalNotice. Neither has length limits declared.
	 */
	static public final String PRIVACY_NOTICE_DEFAULT = "The misuse of personal data may generate considerable harm to the data subjects. Be reminded of the confidentiality obligations you have when accessing this kind of data and the disciplinary consequences of improper handling.";
	static public final String LEGAL_NOTICE = "legalNotice";
	static public final String LEGAL_NOTICE_DEFAULT = "WARNING: This system is restricted solely to authorized users for legitimate business purposes only. The actual or attempted unauthorized access, use, or modification of this system is strictly prohibited. Unauthorized users are subject to appropriate disciplinary proceedings and/or criminal and civil penalties under state, federal, or other applicable domestic and foreign laws. The use of this system may be monitored and recorded for administrative and security reasons. Anyone accessing this system expressly consents to such monitoring and is advised that if monitoring reveals possible evidence of criminal activity, the owner of this equipment may provide the evidence of such activity to law enforcement officials. All authorized users shall comply with the security policies, instructions and requirements related to the business purpose and in case of doubt shall seek advice from his/her manager.";

	/**
	 * TYPE_NAME holds the managed-object type as a string, matching the interface name.
	 */
	static final public String TYPE_NAME = "Security";

	/**
	 * Requested and operational security levels are separate int attributes, both read-only here.
	 * The level is acted on through actionSetSecurityLevel3 and actionAdaptSecurityLevel rather
	 * than through a setter.
	 */
	public int getRequestedSecurityLevel(final Coordinator coordinator)
			throws MoAccessException;

	public int getOperationalSecurityLevel(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * The telnet/FTP server, debug port, target monitor port and CORBA security switches are all
	 * read-only booleans in this interface.
	 */
	public boolean getTelnetAndFTPServersActive(final Coordinator coordinator)
			throws MoAccessException;

	public boolean getDebugPortsActive(final Coordinator coordinator)
			throws MoAccessException;

	public int getFileTransferClientMode(final Coordinator coordinator)
			throws MoAccessException;

	public int getAuthorizationCacheTimeOut(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * The setter takes a raw int, and the AUTHORIZATION_CACHE_TIME_OUT_MIN and _MAX constants
	 * above are the bounds declared for it.
	 */
	public void setAuthorizationCacheTimeOut(
			final int authorizationCacheTimeOut, final Coordinator coordinator)
			throws MoAccessException;

	public String getLocalAuthenticationFileVersion(
			final Coordinator coordinator) throws MoAccessException;

	public String[] getAAServerIPAddressList(final Coordinator coordinator)
			throws MoAccessException;

	public String getUserLabel(final Coordinator coordinator)
			throws MoAccessException;

	public void setUserLabel(final String userLabel,
			final Coordinator coordinator) throws MoAccessException;

	public boolean getLocalAADatabaseInstallationFailure(
			final Coordinator coordinator) throws MoAccessException;

	public void setLocalAADatabaseInstallationFailure(
			final boolean localAADatabaseInstallationFailure,
			final Coordinator coordinator) throws MoAccessException;

	public boolean getTrustedCertificateInstallationFailure(
			final Coordinator coordinator) throws MoAccessException;

	public void setTrustedCertificateInstallationFailure(
			final boolean trustedCertificateInstallationFailure,
			final Coordinator coordinator) throws MoAccessException;

	public Struct[] getInstalledTrustedCertificates(
			final Coordinator coordinator) throws MoAccessException;

	public boolean getTargetMonitorPortActive(final Coordinator coordinator)
			throws MoAccessException;

	public String getLocalAuthorizationFileVersion(
			final Coordinator coordinator) throws MoAccessException;

	public boolean getCorbaSecurityActive(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * The enrollment state is an int and its error text a String; neither has a setter here.
	 */
	public int getCertEnrollState(final Coordinator coordinator)
			throws MoAccessException;

	public String getCertEnrollErrorMsg(final Coordinator coordinator)
			throws MoAccessException;

	public Struct getNodeCertificate(final Coordinator coordinator)
			throws MoAccessException;

	public int getCertExpirWarnTime(final Coordinator coordinator)
			throws MoAccessException;

	public void setCertExpirWarnTime(final int certExpirWarnTime,
			final Coordinator coordinator) throws MoAccessException;

	public Struct getInstalledUserDefProfilesInfo(
			final Coordinator coordinator) throws MoAccessException;

	/**
	 * This attribute's name matches StructActiveUserDefProfilesInfo.TYPE_NAME apart from the first
	 * letter's case. That class's factory builds structs with description, latestStateChange and
	 * state elements.
	 */
	public Struct getActiveUserDefProfilesInfo(final Coordinator coordinator)
			throws MoAccessException;

	public String getAutoUpdateCertEnrollmentServer(
			final Coordinator coordinator) throws MoAccessException;

	public void setAutoUpdateCertEnrollmentServer(
			final String autoUpdateCertEnrollmentServer,
			final Coordinator coordinator) throws MoAccessException;

	public int getCrlEarlyUpdateInterval(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This setter feeds the interval that has the two ranges declared above.
	 */
	public void setCrlEarlyUpdateInterval(final int crlEarlyUpdateInterval,
			final Coordinator coordinator) throws MoAccessException;

	public int getCertRevStatusCheck(final Coordinator coordinator)
			throws MoAccessException;

	public void setCertRevStatusCheck(final int certRevStatusCheck,
			final Coordinator coordinator) throws MoAccessException;

	/**
	 * webServer and userAuthenticationAndAuthorization are int attributes with no setter and no
	 * range constants here.
	 */
	public int getWebServer(final Coordinator coordinator)
			throws MoAccessException;

	public int getUserAuthenticationAndAuthorization(
			final Coordinator coordinator) throws MoAccessException;

	/**
	 * The login-delay, attempt-period, attempt-count and lockout setters all take plain ints. The
	 * matching _MIN and _MAX constants above are where their bounds are declared.
	 */
	public int getLoginDelay(final Coordinator coordinator)
			throws MoAccessException;

	public void setLoginDelay(final int loginDelay,
			final Coordinator coordinator) throws MoAccessException;

	public int getFailedLoginAttemptPeriod(final Coordinator coordinator)
			throws MoAccessException;

	public void setFailedLoginAttemptPeriod(
			final int failedLoginAttemptPeriod, final Coordinator coordinator)
			throws MoAccessException;

	public int getNoOfFailedLoginAttempts(final Coordinator coordinator)
			throws MoAccessException;

	public void setNoOfFailedLoginAttempts(final int noOfFailedLoginAttempts,
			final Coordinator coordinator) throws MoAccessException;

	public int getUserLockoutPeriod(final Coordinator coordinator)
			throws MoAccessException;

	public void setUserLockoutPeriod(final int userLockoutPeriod,
			final Coordinator coordinator) throws MoAccessException;

	public String getPrivacyNotice(final Coordinator coordinator)
			throws MoAccessException;

	public void setPrivacyNotice(final String privacyNotice,
			final Coordinator coordinator) throws MoAccessException;

	public String getLegalNotice(final Coordinator coordinator)
			throws MoAccessException;

	public void setLegalNotice(final String legalNotice,
			final Coordinator coordinator) throws MoAccessException;

	/**
	 * Add and remove each take a whole array, so one call can name several addresses.
	 */
	public void actionAddAAServerAddresses(final String[] aServerAddresses,
			final Coordinator coordinator) throws MoAccessException;

	public void actionRemoveAAServerAddresses(final String[] aServerAddresses,
			final Coordinator coordinator) throws MoAccessException;

	/**
	 * Installation takes a database file name, a transport certificate file and its fingerprint,
	 * an int roll-back time-out and the transport certificate's CA chain as Struct values.
	 * actionCancelInstallLocalAADatabase is the matching cancel.
	 */
	public void actionInstallLocalAADatabase(final String aaDatabaseFileName,
			final String transportCertFileName,
			final String transportCertFingerPrint, final int rollBackTimeOut,
			final Struct[] transportCertCaCertChain,
			final Coordinator coordinator) throws MoAccessException;

	/**
	 * The certificate file names and the specs are both Struct arrays, and the roll-back time-out
	 * is an int with no range declared in this interface. actionCancelInstallTrustedCertificates
	 * is the matching cancel.
	 */
	public void actionInstallTrustedCertificates(
			final Struct[] trustedCertFileNames,
			final String trustedCertCaChainFileName,
			final int rollBackTimeOut, final Struct[] trustedCertSpecs,
			final Coordinator coordinator) throws MoAccessException;

	/**
	 * This clears the cache whose lifetime attribute is authorizationCacheTimeOut.
	 */
	public void actionClearAuthorizationCache(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * It takes a time-out for the change to level 3, and the request has its own cancel action,
	 * actionCancelSetSecurityLevel3.
	 */
	public void actionSetSecurityLevel3(final int changeToSl3Timeout,
			final Coordinator coordinator) throws MoAccessException;

	public void actionAdaptSecurityLevel(final Coordinator coordinator)
			throws MoAccessException;

	public void actionCancelInstallLocalAADatabase(
			final Coordinator coordinator) throws MoAccessException;

	public void actionCancelInstallTrustedCertificates(
			final Coordinator coordinator) throws MoAccessException;

	public void actionCancelSetSecurityLevel3(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Enrollment starts from a single Struct of server-side data and has both a cancel action and
	 * a confirm action, actionConfirmNewCreds.
	 */
	public void actionInitCertEnrollment(
			final Struct certEnrollmentServerSideData,
			final Coordinator coordinator) throws MoAccessException;

	public void actionCancelCertEnrollment(final Coordinator coordinator)
			throws MoAccessException;

	public void actionConfirmNewCreds(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Removal names the certificate file and the CA chain file, plus an int roll-back time.
	 */
	public void actionRemoveTrustedCert(final String trustedCertToRemoveFile,
			final String trustedCaCertChainRemoveFile, final int rollbackTime,
			final Coordinator coordinator) throws MoAccessException;

	/**
	 * User-defined profiles come with install/remove and activate/deactivate pairs. Only the
	 * install action takes arguments beyond the Coordinator: the profile files and a transport CA
	 * chain file.
	 */
	public void actionInstallUserDefProfilesFile(final Struct[] aFiles,
			final String aTransportCaCertChainFile, final Coordinator coordinator)
			throws MoAccessException;

	public void actionRemoveUserDefProfilesFile(final Coordinator coordinator)
			throws MoAccessException;

	public void actionActivateUserDefProfiles(final Coordinator coordinator)
			throws MoAccessException;

	public void actionDeactivateUserDefProfiles(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Unlocking is done by user name alone; the lockout period and attempt limits above are the
	 * related attributes.
	 */
	public void actionUnlockUser(final String userName,
			final Coordinator coordinator) throws MoAccessException;

}
