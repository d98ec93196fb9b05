/*
 * Combines the Security MOM interface with ManagedObject and supplies string constants that name
 * Security MO attributes and the tags inside them. Being interface fields, all are implicitly
 * public, static and final. Two arrays collect the tag names for installed and active user-defined
 * profile info in a fixed order: description, latest state change, state.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.security.mom.Security;

public interface SecurityMo extends Security, ManagedObject {

	// Attribute names of the SecurityMo.
	static final String TELNET_AND_FTP_SERVERS_ACTIVE = "telnetAndFTPServersActive";
	/**
	 * This constant holds the same string as IPOM_VLSMI_LOCAL_AADATABASE_INSTALL_FAIL below, so
	 * either name can be used.
	 */
	static final String LOCAL_AA_DATABASE_INSTALLATION_FAILURE = "localAADatabaseInstallationFailure";

	// MOM attributes in ConfigurationModel
	static final String IPOM_VLSMI_TARGET_MON_PORT_ACTIVE = "tracePortActive";
	static final String IPOM_VLSMI_LOCAL_AADATABASE_INSTALL_FAIL = "localAADatabaseInstallationFailure";
	static final String IPOM_VLSMI_CORBA_SECURITY_MODE = "corbaSecurityMode";
	static final String IPOM_VLSMI_INSTALLED_ROOT_CERT_LIST = "installedRootCertificates";
	/**
	 * The four certInfo tag constants that follow, together with the category and fingerprint
	 * constants, are plain strings. Their grouping under certInfo is given only by their names and
	 * placement.
	 */
	static final String IPOM_VLSMI_CERT_INFO = "certInfo";
	static final String IPOM_VLSMI_CERT_INFO_ISSUER = "issuer";
	static final String IPOM_VLSMI_CERT_INFO_NOT_VALID_AFTER = "notValidAfter";
	static final String IPOM_VLSMI_CERT_INFO_NOT_VALID_BEFORE = "notValidBefore";
	static final String IPOM_VLSMI_CERT_INFO_SERIAL_NUMBER = "serialNumber";
	static final String IPOM_VLSMI_CERT_INFO_SUBJECT = "subject";
	static final String IPOM_VLSMI_CERT_CATEGORY = "category";
	static final String IPOM_VLSMI_CERT_INFO_FINGER_PRINT = "fingerprint";

	static final String IPOM_VLSMI_CERT_SPEC_LIST = "certSpecList";
	static final String IPOM_VLSMI_CERT_SPEC = "certSpec";
	static final String IPOM_VLSMI_CERT_SPEC_FILE_NAME = "fileName";
	/**
	 * This constant shares the value "fingerprint" with IPOM_VLSMI_CERT_INFO_FINGER_PRINT, so the
	 * two cannot be told apart by value.
	 */
	static final String IPOM_VLSMI_CERT_SPEC_FINGER_PRINT = "fingerprint";
	static final String IPOM_VLSMI_CERT_SPEC_SERIAL_NUMBER = "serialNumberSpec";

	/**
	 * Declares the account info list name, its element name and three tag names as separate
	 * strings.
	 */
	static final String IPOM_VLSMI_ACCOUNT_INFO_LIST = "accountInfoList";
	static final String IPOM_VLSMI_ACCOUNT_INFO = "accountInfo";
	static final String IPOM_VLSMI_ACCOUNT_INFO_REMOTE_HOST = "remoteHost";
	static final String IPOM_VLSMI_ACCOUNT_INFO_USERID = "userID";
	static final String IPOM_VLSMI_ACCOUNT_INFO_PASSWORD = "password";

	static final String IPOM_VLSMI_DOWNLOAD_START_TIME = "startTime";
	static final String IPOM_VLSMI_DOWNLOAD_DURATION = "duration";

	static final String IPOM_VLSMI_AUTHENTICATION_FILE_NAME = "authenticationFileName";
	static final String IPOM_VLSMI_AUTHORIZATION_FILE_NAME = "authorizationFileName";
	static final String IPOM_VLSMI_SET_SEC_LEVEL_3_TMO = "timeout";
	static final String IPOM_VLSMI_CERT_ENROLL_STATE = "certEnrollState";
	static final String IPOM_VLSMI_CERT_ENROLL_ERR_MSG = "certEnrollErrorMsg";
	static final String IPOM_VLSMI_NODE_CERTIFICATE = "nodeCertificate";
	static final String IPOM_VLSMI_CERT_EXPIRATION_WARN_TIME = "certExpirWarnTime";
	static final String IPOM_VLSMI_CERT_REV_STATUS_CHECK = "certRevStatusCheck";

	/**
	 * The enrollment data constants are independent strings and carry no structure of their own.
	 */
	static final String IPOM_VLSMI_ENROLLMENT_DATA = "enrollmentData";
	static final String IPOM_VLSMI_CA_FINGER_PRINT = "caFingerPrint";
	static final String IPOM_VLSMI_CHALLENGE_PASSWORD = "challengePassword";
	static final String IPOM_VLSMI_DISTINGUISHED_NAME = "distinguishedName";
	static final String IPOM_VLSMI_ENROLLMENT_SERVER_URL = "enrollmentServerURL";
	static final String IPOM_VLSMI_ROLLBACK_TIMEOUT = "rollbackTimeOut";


	// MOM USDP attributes in ConfigurationModel
	static final String IPOM_VLSMI_USDP_INSTALLED_INFO = "installedUserDefProfilesInfo";
	static final String IPOM_VLSMI_USDP_INSTALL_DESCRIPTION = "installedDescription";
	static final String IPOM_VLSMI_USDP_LAST_UPDATE_DATE_AND_TIME = "installedLatestStateChange";
	static final String IPOM_VLSMI_USDP_INSTALL_STATE = "installedState";

	static final String IPOM_VLSMI_USDP_ACTIVATION_INFO = "activeUserDefProfilesInfo";
	static final String IPOM_VLSMI_USDP_ACTIVATE_DESCRIPTION = "activeDescription";
	static final String IPOM_VLSMI_USDP_ACTIVATION_DATE_AND_TIME = "activeLatestStateChange";
	static final String IPOM_VLSMI_USDP_ACTIVATION_STATE = "activeState";

	/**
	 * This constant has the same value, "fileName", as IPOM_VLSMI_CERT_SPEC_FILE_NAME.
	 */
	static final String IPOM_VLSMI_USDP_FILE_NAME = "fileName";
	
	// Extended IP address list attributes
	static final String IPOM_VLSMI_AASERVER_EXTENDED_ADDRESS_LIST = "aAServerIPAddressList";
	static final String IPOM_VLSMI_AASERVER_EXTENDED_ADDRESS = "aAServerIpAddress";
	

	 /**
	  * Element order is description, latest state change, then state; code that indexes this array
	  * depends on that order.
	  */
	 static final String[] InstalledUserDefProfilesInfoTagNames = new String[] {
			IPOM_VLSMI_USDP_INSTALL_DESCRIPTION, IPOM_VLSMI_USDP_LAST_UPDATE_DATE_AND_TIME,
			IPOM_VLSMI_USDP_INSTALL_STATE };

	 /**
	  * Uses the same ordering as the installed array but with the active tags, so the same index
	  * selects the matching field in each.
	  */
	 static final String[] ActiveUserDefProfilesInfoTagNames = new String[] {
			IPOM_VLSMI_USDP_ACTIVATE_DESCRIPTION, IPOM_VLSMI_USDP_ACTIVATION_DATE_AND_TIME,
			IPOM_VLSMI_USDP_ACTIVATION_STATE };

}
