/*
 * Exposes the node's Security managed object by translating attribute and action requests into
 * calls on one function object, reached through FroProxy with id 1. Reads fetch the proxy's tag
 * map once per call and convert each parameter to an Integer, Boolean, String, String array or
 * Struct. Writes validate each value, push an attribute-value-change notification, then send every
 * collected parameter in one proxy call. Only userLabel is kept locally, in a persistent MoData on
 * which every attribute read or write and every action takes transaction access first. Indications
 * coming back become alarm events or attribute-change notifications, and action parameters can be
 * passed through a filter for the command log.
 */
package se.elnolia.cello.security;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.SimpleTimeZone;

import se.elnolia.cello.commandlog.logcontentcontrol.InspectorRepository;
import se.elnolia.cello.commandlog.logcontentcontrol.LogContentInspector;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpAddressValidation;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.security.mom.EnumCertRevCheckVals;
import se.elnolia.cello.security.mom.StructActiveUserDefProfilesInfo;
import se.elnolia.cello.security.mom.StructCertSpec;
import se.elnolia.cello.security.mom.StructEnrollmentData;
import se.elnolia.cello.security.mom.StructInstalledUserDefProfilesInfo;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * Serves SecurityMo requests and also acts as a LogContentInspector. Both constructors register
 * the same instance for FRO indications and with the inspector repository, so one object handles
 * requests, indications and log filtering.
 */
public class SecurityMoImpl extends CelloMao implements SecurityMo,
		LogContentInspector {

	/**
	 * Persistent data holding the internal userLabel attribute
	 */
	private MoData data;

	/**
	 * Revision stamped on freshly created MoData by registerData, and the one the restoring
	 * constructor demands through assertMoDataRevision. MO_DATA_REVISION_LATEST points at it, so
	 * creation always writes the revision that restore accepts.
	 */
	private static final int MO_DATA_REVISION_51 = 5100;

	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_51;

	/**
	 * Identifier of the one function object behind this MO. Every proxy call, both indication
	 * registrations and the froId attribute use it.
	 */
	private static final int THE_ONLY_FRO_ID = 1;

	/**
	 * Lower and upper bounds handed to checkIntegerAttribute for the duration argument of both
	 * install actions.
	 */
	private static final int DOWNLOAD_DURATION_MIN = 5;

	private static final int DOWNLOAD_DURATION_MAX = 600;

	/**
	 * Bounds handed to checkIntegerAttribute for the timeout argument of actionSetSecurityLevel3.
	 */
	private static final int SEC_LEVEL_3_TM_MIN = 5;

	private static final int SEC_LEVEL_3_TM_MAX = 300;

	/**
	 * Caps the distinct addresses in the AA server add and remove actions. It is also the
	 * listMaxLength passed for every accountInfoList, so an account list of eleven entries is
	 * rejected.
	 */
	private static final int IPADDR_MAX = 10;

	/**
	 * Bounds handed to checkIntegerAttribute for the category argument of actionRemoveTrustedCert.
	 */
	protected static final int CATEGORY_MIN = 0;

	protected static final int CATEGORY_MAX = 6;

	protected static final int ROLLBACK_TIMEOUT_MIN = 0;

	protected static final int ROLLBACK_TIMEOUT_MAX = 240;

	/**
	 * Length bounds for the userName of actionUnlockUser, compared directly there. A 0-character
	 * or 33-character name is rejected, and 32 is also the maximum given to the StringParameter.
	 */
	protected static final int USER_NAME_MIN = 1;

	protected static final int USER_NAME_MAX = 32;

	/**
	 * Specific-event codes carried by MaoFroGenericEventInd. eventRaised maps ten of them (4, 5, 8
	 * and 11 through 17) to alarm events; any other code, including 0 to 3, 6, 7, 9 and 10, is
	 * only traced.
	 */
	private static final int IPOM_VLS_FRO_SPEC_EVENT_UNDEF = 0;

	private static final int IPOM_VLS_FRO_SPEC_EVENT_FTP_CLIENT = 1;

	private static final int IPOM_VLS_FRO_SPEC_EVENT_TELNET_ON = 2;

	private static final int IPOM_VLS_FRO_SPEC_EVENT_DBG_ON = 3;

	private static final int IPOM_VLS_FRO_SPEC_EVENT_INSTALL_USERDB = 4;

	private static final int IPOM_VLS_FRO_SPEC_EVENT_INSTALL_CERT = 5;

	private static final int IPOM_VLS_FRO_SPEC_EVENT_LEVEL_DECLINED = 6;

	private static final int IPOM_VLS_FRO_SPEC_EVENT_INSTALL_USERDB_FAIL = 7;

	private static final int IPOM_VLS_FRO_SPEC_EVENT_INSTALL_CERT_FAIL = 8;

	private static final int IPOM_VLS_FRO_SPEC_EVENT_INSTALL_USERDB_STATUS = 9;

	private static final int IPOM_VLS_FRO_SPEC_EVENT_INSTALL_CERT_STATUS = 10;

	private static final int IPOM_VLS_FRO_SPEC_EVENT_CRED_EXPIRATION = 11;

	private static final int IPOM_VLS_FRO_SPEC_EVENT_CRED_INSTALLED = 12;

	private static final int IPOM_VLS_FRO_SPEC_EVENT_CRED_ROLLBACKED = 13;

	private static final int IPOM_VLS_FRO_SPEC_EVENT_TRUSTED_CERTIFICATE_FAULT_INFO = 14;

	private static final int IPOM_VLS_FRO_SPEC_EVENT_PEER_CERTIFICATE_FAULT_INFO = 15;

	private static final int IPOM_VLS_FRO_SPEC_EVENT_CERT_OK_WITHOUT_REVOCATION_CHECK = 16;

	private static final int IPOM_VLS_FRO_SPEC_EVENT_CRL_DOWNLOAD_FAILURE = 17;

	/**
	 * Upper length for legalNotice and privacyNotice: 1024 * 10 = 10240 characters. A
	 * 10240-character text passes, one of 10241 is rejected, and an empty text passes.
	 */
	protected static final int LEGAL_NOTICE_AND_PRIVACY_NOTICE_MAX_LENGTH = 1024 * 10;

	/**
	 * Member names, in order, of the nodeCertificate struct. convertNodeCertInfo2Struct fills
	 * infoList by the same index, so reordering this array needs matching changes to those index
	 * assignments.
	 */
	private static final String[] nodeCertInfoMembers = { "issuer",
			"notValidAfter", "notValidBefore", "serialNumber", "subject",
			"fingerprint" };

	/**
	 * Member names of each installedTrustedCertificates entry. category sits at index 0, the only
	 * integer member, matching the layout in convertCertInfo2Struct.
	 */
	private static final String[] certListMembers = { "category", "issuer",
			"notValidAfter", "notValidBefore", "serialNumber", "subject",
			"fingerprint" };

	/**
	 * Gateway to the function object. Both constructors set it, and every read, write and action
	 * goes through it.
	 */
	private FroProxy proxy = null;

	/**
	 * Dictionary built from ipom_vlsmi and used to decode parameter-change indications into
	 * tag-name maps. eventRaised decodes with TagNameDictionaries.getDefault() instead.
	 */
	TagNameDictionary tnd = TagNameDictionaries.create(new ipom_vlsmi());

	/**
	 * Start-up constructor. It places the MO under the SystemFunctions singleton and registers for
	 * event and parameter-change indications for the one function object. It also registers as the
	 * "Security" log inspector. Fresh persistent data is then created by registerData.
	 */
	protected SecurityMoImpl(FroProxy proxy,
			MaoFroIndicationHandler eventIndicationHandler,
			MaoFroIndicationHandler parameterChdIndHandler)
			throws MoNameAlreadyTakenException {
		// The parent is looked up through MoFactoryMgr and cast to SingletonMoFactory; getMo()
		// supplies the MO passed to CelloMao.
		super(((SingletonMoFactory) MoFactoryMgr.instance().lookup(
				"SystemFunctions")).getMo(), "Security", "1", null);
		this.proxy = proxy;

		eventIndicationHandler.registerForNotifications(null, this,
				THE_ONLY_FRO_ID);
		parameterChdIndHandler.registerForNotifications(null, this,
				THE_ONLY_FRO_ID);

		// Register with the log content inspector repository
		((InspectorRepository) getMaoContext()
				.getServiceRepository()
				.getService(InspectorRepository.class)).register(this,
						"Security");

		// Only this path creates new MoData; the restoring constructor receives its data already
		// built.
		registerData();
	}

	/**
	 * Creates the persistent MoData in a private transaction with a 3600-second timeout and
	 * commits it at once, independent of any caller's transaction. Only the internal userLabel
	 * attribute is registered, starting as an empty string, and the revision is stamped before the
	 * commit. The four caught exceptions are traced and not rethrown, so the constructor completes
	 * even when this step fails.
	 */
	private void registerData() {
		try {
			// Data initialized to factory setting at node start-up
			// Creating the Mo data in a separate transaction. i.e.,
			// autocommitting.
			Control transaction = TransactionServiceImpl.instance()
					.getTransactionFactory()
					.create(3600); // Make a separate transaction
			Coordinator coordinator = transaction.getCoordinator();
			MessageLog
					.trace(
							5,
							this.getClass(),
							"Cello_CMA txId = " + coordinator.getTransactionID()
									+ ", timeout = " + 3600 + " sec");
			// Built under the private transaction's coordinator rather than any request
			// coordinator.
			data = new MoData(getLocalDistinguishedName(), "Security", true,
					coordinator);
			data.registerPersistentAttr(new StringAttribute(
					"userLabel", true, "")); // Internal attr
			data.setRevision(MO_DATA_REVISION_LATEST);
			// Write access ties the new data to the transaction that the next line commits.
			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
			transaction.getTerminator().commit();
		} catch (TransactionRequiredException e) {
			MessageLog.traceError(this.getClass(), "start of Security failed",
					e);
		} catch (TransactionRolledBackException e) {
			MessageLog.traceError(this.getClass(), "start of Security failed",
					e);
		} catch (InactiveTransactionException e) {
			MessageLog.traceError(this.getClass(), "start of Security failed",
					e);
		} catch (MoAccessException e) {
			MessageLog.traceError(this.getClass(), "start of Security failed",
					e);
		}
	}

	/**
	 * Restoring constructor for MoData read from persistent store. The helper checks that the
	 * stored revision is 5100 and that userLabel exists, and both checks run before any
	 * registration. Registration then matches the start-up constructor, but registerData is not
	 * called because the data already exists.
	 */
	public SecurityMoImpl(MoData moData, FroProxy proxy,
			MaoFroIndicationHandler eventIndicationHandler,
			MaoFroIndicationHandler parameterChdIndHandler)
			throws MoNameAlreadyTakenException {
		// Only the distinguished name is taken from the stored data; the SystemFunctions parent
		// lookup is not repeated here.
		super(moData.getLocalDistinguishedName());
		this.data = moData;
		this.proxy = proxy;

		// Check revision of the MoData read from persistent store
		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);
		helper.assertMoDataRevision(MO_DATA_REVISION_51);
		// Check that internal persistent attribute exist
		helper.assertAttribute("userLabel");

		eventIndicationHandler.registerForNotifications(null, this,
				THE_ONLY_FRO_ID);
		parameterChdIndHandler.registerForNotifications(null, this,
				THE_ONLY_FRO_ID);

		// Register with the log content inspector repository
		((InspectorRepository) getMaoContext()
				.getServiceRepository()
				.getService(InspectorRepository.class)).register(this,
						"Security");
	}

	/**
	 * Deletion is refused with UndeletableMoException whatever the coordinator.
	 */
	public void delete(Coordinator coordinator) throws MoAccessException {
		throw new UndeletableMoException(this);
	}

	/**
	 * The typed getters unwrap the Object that getAttribute returns. Each cast follows the type
	 * that getAttributes builds for that name: Integer here.
	 */
	public int getRequestedSecurityLevel(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("requestedSecurityLevel", coordinator))
				.intValue();
	}

	public int getOperationalSecurityLevel(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("operationalSecurityLevel", coordinator))
				.intValue();
	}

	/**
	 * Held by the function object as a signed int, and turned into a Boolean by int2boolean inside
	 * getAttributes before this cast.
	 */
	public boolean getTelnetAndFTPServersActive(Coordinator coordinator)
			throws MoAccessException {
		return ((Boolean) getAttribute("telnetAndFTPServersActive",
				coordinator)).booleanValue();
	}

	public boolean getDebugPortsActive(Coordinator coordinator)
			throws MoAccessException {
		return ((Boolean) getAttribute("debugPortsActive", coordinator))
				.booleanValue();
	}

	public int getFileTransferClientMode(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("fileTransferClientMode", coordinator))
				.intValue();
	}

	/**
	 * Read from the certEnrollErrorMsg string parameter. Unlike a few other names, there is no
	 * fallback value when the parameter is absent.
	 */
	public String getCertEnrollErrorMsg(Coordinator coordinator)
			throws MoAccessException {
		return (String) getAttribute("certEnrollErrorMsg", coordinator);
	}

	public int getCertEnrollState(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("certEnrollState", coordinator))
				.intValue();
	}

	public int getCertExpirWarnTime(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("certExpirWarnTime", coordinator))
				.intValue();
	}

	/**
	 * Returns the six-member struct. When the function object reports no nodeCertificate,
	 * getAttributes supplies one with every member set to an empty string.
	 */
	public Struct getNodeCertificate(
			Coordinator coordinator) throws MoAccessException {
		return (Struct) getAttribute(
				"nodeCertificate", coordinator);
	}

	public int getAuthorizationCacheTimeOut(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("authorizationCacheTimeOut",
				coordinator)).intValue();
	}

	/**
	 * Boxes the value and routes it through setAttribute. There it is range-checked against
	 * AUTHORIZATION_CACHE_TIME_OUT_MIN and MAX, notified and sent to the proxy.
	 */
	public void setAuthorizationCacheTimeOut(int authorizationCacheTimeOut,
			Coordinator coordinator) throws MoAccessException {
		setAttribute("authorizationCacheTimeOut", new Integer(
				authorizationCacheTimeOut), coordinator);
	}

	public int getLoginDelay(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("loginDelay", coordinator)).intValue();
	}

	/**
	 * Checked in setAttributes against LOGIN_DELAY_MIN and LOGIN_DELAY_MAX before the proxy write.
	 */
	public void setLoginDelay(int loginDelay, Coordinator coordinator)
			throws MoAccessException {
		setAttribute("loginDelay", new Integer(loginDelay), coordinator);
	}

	public int getUserLockoutPeriod(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("userLockoutPeriod", coordinator))
				.intValue();
	}

	/**
	 * Checked in setAttributes against USER_LOCKOUT_PERIOD_MIN and MAX.
	 */
	public void setUserLockoutPeriod(int userLockOutPeriod,
			Coordinator coordinator) throws MoAccessException {
		setAttribute("userLockoutPeriod", new Integer(userLockOutPeriod),
				coordinator);
	}

	public int getNoOfFailedLoginAttempts(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("noOfFailedLoginAttempts", coordinator))
				.intValue();
	}

	/**
	 * Checked in setAttributes against NO_OF_FAILED_LOGIN_ATTEMPTS_MIN and MAX.
	 */
	public void setNoOfFailedLoginAttempts(int noOfFailedLoginAttempts,
			Coordinator coordinator) throws MoAccessException {
		setAttribute("noOfFailedLoginAttempts", new Integer(
				noOfFailedLoginAttempts), coordinator);
	}

	public int getFailedLoginAttemptPeriod(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("failedLoginAttemptPeriod", coordinator))
				.intValue();
	}

	public void setFailedLoginAttemptPeriod(int failedLoginAttemptPeriod,
			Coordinator coordinator) throws MoAccessException {
		setAttribute("failedLoginAttemptPeriod", new Integer(
				failedLoginAttemptPeriod), coordinator);
	}

	public String getLocalAuthenticationFileVersion(Coordinator coordinator)
			throws MoAccessException {
		return (String) getAttribute("localAuthenticationFileVersion",
				coordinator);
	}

	/**
	 * Returns only the non-empty string entries the function object reports. An empty or absent
	 * list comes back as a zero-length array, never null.
	 */
	public String[] getAAServerIPAddressList(Coordinator coordinator)
			throws MoAccessException {
		return (String[]) getAttribute("aAServerIPAddressList", coordinator);
	}

	/**
	 * SecurityId is the naming value held by CelloMao, not a parameter of the function object.
	 */
	public String getSecurityId(Coordinator coordinator)
			throws MoAccessException {
		return (String) getAttribute("SecurityId", coordinator);
	}

	/**
	 * Reads userLabel straight from the local MoData under read access. It bypasses getAttributes,
	 * so no proxy tag map is fetched.
	 */
	public String getUserLabel(Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		StringAttribute attribute = (StringAttribute) data
				.getAttribute("userLabel");
		return attribute.getValue(coordinator);
	}

	/**
	 * userLabel is stored only in MoData. setAttributes neither pushes a notification for it nor
	 * sends it to the function object.
	 */
	public void setUserLabel(String userLabel, Coordinator coordinator)
			throws MoAccessException {
		setAttribute("userLabel", userLabel, coordinator);
	}

	public boolean getLocalAADatabaseInstallationFailure(
			Coordinator coordinator) throws MoAccessException {
		return ((Boolean) getAttribute("localAADatabaseInstallationFailure",
				coordinator)).booleanValue();
	}

	/**
	 * Range-checked in setAttributes against CERT_EXPIR_WARN_TIME_MIN and MAX.
	 */
	public void setCertExpirWarnTime(int certExpirWarnTime,
			Coordinator coordinator) throws MoAccessException {
		setAttribute("certExpirWarnTime", new Integer(certExpirWarnTime),
				coordinator);
	}

	/**
	 * Only false is accepted; passing true makes setAttributes throw ValueOutOfRangeException.
	 * Callers can therefore clear this flag but never set it, and the boolean is autoboxed for
	 * setAttribute.
	 */
	public void setLocalAADatabaseInstallationFailure(
			boolean localAADatabaseInstallationFailure, Coordinator coordinator)
			throws MoAccessException {
		setAttribute("localAADatabaseInstallationFailure",
				localAADatabaseInstallationFailure, coordinator);
	}

	public boolean getTrustedCertificateInstallationFailure(
			Coordinator coordinator) throws MoAccessException {
		return ((Boolean) getAttribute(
				"trustedCertificateInstallationFailure", coordinator))
				.booleanValue();
	}

	/**
	 * Same rule as the AA database flag: only false passes setAttributes.
	 */
	public void setTrustedCertificateInstallationFailure(
			boolean trustedCertificateInstallationFailure,
			Coordinator coordinator) throws MoAccessException {
		setAttribute("trustedCertificateInstallationFailure",
				trustedCertificateInstallationFailure, coordinator);
	}

	/**
	 * Each element is converted by convertCertInfo2Struct; an absent parameter yields an empty
	 * array.
	 */
	public Struct[] getInstalledTrustedCertificates(Coordinator coordinator)
			throws MoAccessException {
		return (Struct[]) getAttribute("installedTrustedCertificates",
				coordinator);
	}

	public boolean getTargetMonitorPortActive(Coordinator coordinator)
			throws MoAccessException {
		return ((Boolean) getAttribute("targetMonitorPortActive", coordinator))
				.booleanValue();
	}

	public String getLocalAuthorizationFileVersion(Coordinator coordinator)
			throws MoAccessException {
		return (String) getAttribute("localAuthorizationFileVersion",
				coordinator);
	}

	public boolean getCorbaSecurityActive(Coordinator coordinator)
			throws MoAccessException {
		return ((Boolean) getAttribute("corbaSecurityActive", coordinator))
				.booleanValue();
	}

	public int getCrlEarlyUpdateInterval(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("crlEarlyUpdateInterval", coordinator))
				.intValue();
	}

	/**
	 * setAttributes accepts a value from either of two ranges for this attribute, as explained at
	 * its check.
	 */
	public void setCrlEarlyUpdateInterval(int crlEarlyUpdateInterval,
			Coordinator coordinator) throws MoAccessException {
		setAttribute("crlEarlyUpdateInterval", new Integer(
				crlEarlyUpdateInterval), coordinator);
	}

	/**
	 * Falls back to two empty strings and state 99 when the function object has no such struct.
	 */
	public Struct getInstalledUserDefProfilesInfo(Coordinator coordinator)
			throws MoAccessException {
		return (Struct) getAttribute("installedUserDefProfilesInfo",
				coordinator);
	}

	/**
	 * Falls back to two empty strings and StructActiveUserDefProfilesInfo.STATE_DEFAULT when the
	 * struct is absent.
	 */
	public Struct getActiveUserDefProfilesInfo(Coordinator coordinator)
			throws MoAccessException {
		return (Struct) getAttribute("activeUserDefProfilesInfo",
				coordinator);
	}

	public String getLegalNotice(Coordinator coordinator)
			throws MoAccessException {
		return (String) getAttribute("legalNotice", coordinator);
	}

	/**
	 * Length is capped by validateLegalNotice inside setAttributes.
	 */
	public void setLegalNotice(String legalNotice, Coordinator coordinator)
			throws MoAccessException {
		setAttribute("legalNotice", legalNotice, coordinator);
	}

	public String getPrivacyNotice(Coordinator coordinator)
			throws MoAccessException {
		return (String) getAttribute("privacyNotice", coordinator);
	}

	public void setPrivacyNotice(String privacyNotice, Coordinator coordinator)
			throws MoAccessException {
		setAttribute("privacyNotice", privacyNotice, coordinator);
	}

	/**
	 * Single-name form of getAttributes. getAttributes takes read access again under the same
	 * coordinator, then index 0 of its result is returned.
	 */
	public Object getAttribute(String attributeName, Coordinator coordinator)
			throws MoAccessException, NoSuchAttributeException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return getAttributes(new String[] { attributeName }, coordinator)[0];
	}

	/**
	 * Builds one result per requested name, in request order, matching names without regard to
	 * case. The proxy tag map is fetched once before the loop, even when only local names are
	 * asked for. userLabel, froId and SecurityId are served locally; every other name is read from
	 * the map and converted by its type. An unknown name throws NoSuchAttributeException, and
	 * values already collected are discarded.
	 */
	@SuppressWarnings("unchecked")
	public Object[] getAttributes(String[] attributeNames,
			Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		Object[] result = new Object[attributeNames.length];
		Object value = null;
		// Keys are the attribute names tested in the branches below; values are framework
		// parameter objects, cast in each branch.
		Map tagMap = proxy.getAttributes(coordinator,
				THE_ONLY_FRO_ID);
		for (int i = 0; i < attributeNames.length; i++) {
			if (attributeNames[i].equalsIgnoreCase("userLabel")) {
				result[i] = ((StringAttribute) data
						.getAttribute("userLabel"))
						.getValue(coordinator);
			} else if (attributeNames[i].equalsIgnoreCase("froId")) {
				result[i] = new Integer(THE_ONLY_FRO_ID);
			} else {
				if (attributeNames[i].equalsIgnoreCase("SecurityId"))
					result[i] = super.getNamingAttributeValue();
				else if (attributeNames[i]
						.equalsIgnoreCase("requestedSecurityLevel")) {
					// The plain integer entries, like this one, are read without a null check, so
					// the function object is expected to report them.
					SignedIntParameter param = (SignedIntParameter) tagMap
							.get("requestedSecurityLevel");
					result[i] = new Integer(param.getValue());
				} else if (attributeNames[i]
						.equalsIgnoreCase("operationalSecurityLevel")) {
					SignedIntParameter param = (SignedIntParameter) tagMap
							.get("operationalSecurityLevel");
					result[i] = new Integer(param.getValue());
				} else if (attributeNames[i]
						.equalsIgnoreCase("telnetAndFTPServersActive")) {
					SignedIntParameter param = (SignedIntParameter) tagMap
							.get("telnetAndFTPServersActive");
					// Flags travel as signed ints. int2boolean converts them here and in the other
					// Active and Failure branches.
					result[i] = MaoFroTypeConverter.int2boolean(param
							.getValue());
				} else if (attributeNames[i]
						.equalsIgnoreCase("debugPortsActive")) {
					SignedIntParameter param = (SignedIntParameter) tagMap
							.get("debugPortsActive");
					result[i] = MaoFroTypeConverter.int2boolean(param
							.getValue());
				} else if (attributeNames[i]
						.equalsIgnoreCase("targetMonitorPortActive")) {
					SignedIntParameter param = (SignedIntParameter) tagMap
							.get("targetMonitorPortActive");
					result[i] = MaoFroTypeConverter.int2boolean(param
							.getValue());
				} else if (attributeNames[i]
						.equalsIgnoreCase("corbaSecurityActive")) {
					SignedIntParameter param = (SignedIntParameter) tagMap
							.get("corbaSecurityActive");
					result[i] = MaoFroTypeConverter.int2boolean(param
							.getValue());
				} else if (attributeNames[i]
						.equalsIgnoreCase("fileTransferClientMode")) {
					SignedIntParameter param = (SignedIntParameter) tagMap
							.get("fileTransferClientMode");
					result[i] = new Integer(param.getValue());
				} else if (attributeNames[i]
						.equalsIgnoreCase("authorizationCacheTimeOut")) {
					SignedIntParameter param = (SignedIntParameter) tagMap
							.get("authorizationCacheTimeOut");
					result[i] = new Integer(param.getValue());
				} else if (attributeNames[i]
						.equalsIgnoreCase("localAuthenticationFileVersion")) {
					StringParameter param = (StringParameter) tagMap
							.get("localAuthenticationFileVersion");
					result[i] = param.getValue();
				} else if (attributeNames[i]
						.equalsIgnoreCase("localAuthorizationFileVersion")) {
					StringParameter param = (StringParameter) tagMap
							.get("localAuthorizationFileVersion");
					result[i] = param.getValue();
				} else if (attributeNames[i]
						.equalsIgnoreCase("trustedCertificateInstallationFailure")) {
					SignedIntParameter param = (SignedIntParameter) tagMap
							.get("trustedCertificateInstallationFailure");
					result[i] = MaoFroTypeConverter.int2boolean(param
							.getValue());
				} else if (attributeNames[i]
						.equalsIgnoreCase("localAADatabaseInstallationFailure")) {
					SignedIntParameter param = (SignedIntParameter) tagMap
							.get("localAADatabaseInstallationFailure");
					result[i] = MaoFroTypeConverter.int2boolean(param
							.getValue());
				} else if (attributeNames[i]
						.equalsIgnoreCase("aAServerIPAddressList")) {
					// Keeps only StringParameter elements whose value is not empty, in their
					// order. Example: elements "a", "" and "b" give a two-element array. A list of
					// only empty strings, or no parameter at all, gives a zero-length array.
					boolean isIpAddressFound = false;
					ArrayParameter param = (ArrayParameter) tagMap
							.get("aAServerIPAddressList");
					if (param != null) {
						ArrayList<String> tmp = new ArrayList<String>();
						for (int j = 0; j < param.size(); j++) {
							if (param.get(j) instanceof StringParameter) {
								String ipAddress = ((StringParameter) param
										.get(j)).getValue();
								if (!ipAddress.equals("")) {
									isIpAddressFound = true;
									tmp.add(ipAddress);
								}
							}
						}
						// Sized to the kept entries so that toArray fills it exactly.
						String[] ipaddresses = new String[tmp.size()];
						if (isIpAddressFound)
							result[i] = tmp.toArray(ipaddresses);
						else
							result[i] = new String[0];
					} else
						result[i] = new String[0];

				} else if (attributeNames[i]
						.equalsIgnoreCase("installedTrustedCertificates")) {
					// An absent list maps to an empty array rather than null.
					if (tagMap.get("installedTrustedCertificates") != null)
						result[i] = convertCertListParam2Struct((ArrayParameter) tagMap
								.get("installedTrustedCertificates"));
					else
						result[i] = new Struct[0];
				} else if (attributeNames[i]
						.equalsIgnoreCase("certEnrollState")) {
					SignedIntParameter enrollState = (SignedIntParameter) tagMap
							.get("certEnrollState");
					result[i] = new Integer(enrollState.getValue());
				} else if (attributeNames[i]
						.equalsIgnoreCase("certEnrollErrorMsg")) {
					result[i] = ((StringParameter) tagMap
							.get("certEnrollErrorMsg")).getValue();
				} else if (attributeNames[i]
						.equalsIgnoreCase("nodeCertificate")) {
					// When absent, a struct with all six members set to "" is returned, so callers
					// always get the same shape.
					if (tagMap.get("nodeCertificate") != null) {
						StructParameter struct = (StructParameter) tagMap
								.get("nodeCertificate");
						result[i] = convertNodeCertInfo2Struct(struct);
					} else {
						Object[] objectList = new Object[nodeCertInfoMembers.length];
						for (int j = 0; j < objectList.length; j++) {
							objectList[j] = "";
						}
						result[i] = new StructImpl(nodeCertInfoMembers,
								objectList);
					}
				} else if (attributeNames[i]
						.equalsIgnoreCase("certExpirWarnTime")) {
					SignedIntParameter param = (SignedIntParameter) tagMap
							.get("certExpirWarnTime");
					result[i] = new Integer(param.getValue());
				} else if (attributeNames[i]
						.equalsIgnoreCase("installedUserDefProfilesInfo")) {
					// The converter copes with a null parameter itself by returning a
					// default-filled struct; the active profiles branch below works the same way.
					StructParameter param = (StructParameter) tagMap
							.get("installedUserDefProfilesInfo");
					result[i] = convertInstalledUserDefInfo2Struct(param);
				} else if (attributeNames[i]
						.equalsIgnoreCase("activeUserDefProfilesInfo")) {
					StructParameter param = (StructParameter) tagMap
							.get("activeUserDefProfilesInfo");
					result[i] = convertActiveUserDefInfo2Struct(param);
				} else if (attributeNames[i]
						.equalsIgnoreCase("autoUpdateCertEnrollmentServer")) {
					// An absent enrollment server reads as an empty string.
					if (tagMap.get("autoUpdateCertEnrollmentServer") != null)
						result[i] = ((StringParameter) tagMap
								.get("autoUpdateCertEnrollmentServer"))
								.getValue();
					else
						result[i] = "";
				} else if (attributeNames[i].equalsIgnoreCase("loginDelay")) {
					SignedIntParameter param = (SignedIntParameter) tagMap
							.get("loginDelay");
					result[i] = new Integer(param.getValue());
				} else if (attributeNames[i]
						.equalsIgnoreCase("userLockoutPeriod")) {
					SignedIntParameter param = (SignedIntParameter) tagMap
							.get("userLockoutPeriod");
					result[i] = new Integer(param.getValue());
				} else if (attributeNames[i]
						.equalsIgnoreCase("noOfFailedLoginAttempts")) {
					SignedIntParameter param = (SignedIntParameter) tagMap
							.get("noOfFailedLoginAttempts");
					result[i] = new Integer(param.getValue());
				} else if (attributeNames[i]
						.equalsIgnoreCase("failedLoginAttemptPeriod")) {
					SignedIntParameter param = (SignedIntParameter) tagMap
							.get("failedLoginAttemptPeriod");
					result[i] = new Integer(param.getValue());
				} else if (attributeNames[i]
						.equalsIgnoreCase("crlEarlyUpdateInterval")) {
					SignedIntParameter param = (SignedIntParameter) tagMap
							.get("crlEarlyUpdateInterval");
					// An absent interval reads as CRL_EARLY_UPDATE_INTERVAL_DEFAULT.
					// certRevStatusCheck falls back to its own default in the same way, and
					// webServer and userAuthenticationAndAuthorization fall back to 0.
					if (param == null)
						result[i] = new Integer(CRL_EARLY_UPDATE_INTERVAL_DEFAULT);
					else
						result[i] = new Integer(param.getValue());
				} else if (attributeNames[i]
						.equalsIgnoreCase("certRevStatusCheck")) {
					SignedIntParameter param = (SignedIntParameter) tagMap
							.get("certRevStatusCheck");
					if (param == null)
						result[i] = new Integer(CERT_REV_STATUS_CHECK_DEFAULT);
					else
						result[i] = new Integer(param.getValue());
				} else if (attributeNames[i].equalsIgnoreCase("webServer")) {
					SignedIntParameter param = (SignedIntParameter) tagMap
							.get("webServer");
					if (param == null)
						result[i] = new Integer(0);
					else
						result[i] = new Integer(param.getValue());
				} else if (attributeNames[i]
						.equalsIgnoreCase("userAuthenticationAndAuthorization")) {
					SignedIntParameter param = (SignedIntParameter) tagMap
							.get("userAuthenticationAndAuthorization");
					if (param == null)
						result[i] = new Integer(0);
					else
						result[i] = new Integer(param.getValue());
				} else if (attributeNames[i].equalsIgnoreCase("legalNotice")) {
					StringParameter param = (StringParameter) tagMap
							.get("legalNotice");
					result[i] = param.getValue();
				} else if (attributeNames[i].equalsIgnoreCase("privacyNotice")) {
					StringParameter param = (StringParameter) tagMap
							.get("privacyNotice");
					result[i] = param.getValue();
				} else {
					// Stops the whole call; results placed in earlier slots are not returned.
					throw new NoSuchAttributeException(attributeNames[i],
							"Security");
				}

			}
		}
		return result;
	}

	/**
	 * Single-name form of setAttributes. Write access is taken here and again inside setAttributes
	 * under the same coordinator.
	 */
	public void setAttribute(String attributeName, Object newValue,
			Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		setAttributes(new String[] { attributeName }, new Object[] { newValue },
				coordinator);
	}

	/**
	 * Processes names in order, case-insensitively. Each value is type-checked, range-checked and
	 * wrapped as a framework parameter, and a notification carrying the coordinator is pushed at
	 * once; userLabel is written to MoData instead. Only after the loop are the collected
	 * parameters sent in one proxy.setAttributes call. So if the third name fails, two
	 * notifications have already been pushed and nothing has reached the function object.
	 */
	@SuppressWarnings("unchecked")
	public void setAttributes(String[] attributeNames, Object[] newValues,
			Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		ArrayList newParams = new ArrayList();
		for (int i = 0; i < attributeNames.length; ++i) {
			if (attributeNames[i].equalsIgnoreCase("userLabel")) {
				// A wrong type is reported before the length check runs.
				if (!(newValues[i] instanceof String)) {
					throw new WrongAttributeTypeException("userLabel", "Security");
				}
				MoAttributeValidator.checkStringWithLength(
						(String) newValues[i], "userLabel", "Security",
						USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
				StringAttribute attribute = (StringAttribute) data
						.getAttribute("userLabel");
				// userLabel adds nothing to newParams. A call that sets only userLabel still ends
				// with a proxy call carrying an empty list.
				attribute.setValue((String) newValues[i]);
			} else if (attributeNames[i]
					.equalsIgnoreCase("autoUpdateCertEnrollmentServer")) {
				if (!(newValues[i] instanceof String)) {
					throw new WrongAttributeTypeException(
							"autoUpdateCertEnrollmentServer", "Security");
				}
				String autoUpdateCertEnrollmentServer = (String) newValues[i];
				MoAttributeValidator.checkStringWithLength(
						autoUpdateCertEnrollmentServer,
						"autoUpdateCertEnrollmentServer", "Security",
						AUTO_UPDATE_CERT_ENROLLMENT_SERVER_MAX_LENGTH,
						AUTO_UPDATE_CERT_ENROLLMENT_SERVER_MIN_LENGTH);
				StringParameter autoUpdateCertEnrollmentServerStringParam = new StringParameter(
						"autoUpdateCertEnrollmentServer",
						autoUpdateCertEnrollmentServer);
				newParams.add(autoUpdateCertEnrollmentServerStringParam);
				sendNotification("autoUpdateCertEnrollmentServer",
						autoUpdateCertEnrollmentServer, coordinator);
			} else if (attributeNames[i]
					.equalsIgnoreCase("localAADatabaseInstallationFailure")) {
				if (!(newValues[i] instanceof Boolean))
					throw new WrongAttributeTypeException(
							"localAADatabaseInstallationFailure", "Security");
				boolean localAADatabaseInstallationFailure = ((Boolean) newValues[i])
						.booleanValue();
				// true is refused, so this flag can only be cleared through the MO.
				if (localAADatabaseInstallationFailure)
					throw new ValueOutOfRangeException(
							"localAADatabaseInstallationFailure can only be set to false. ",
							"Security");
				SignedIntParameter localAADatabaseInstallationFailureSignedIntParam = new SignedIntParameter(
						"localAADatabaseInstallationFailure",
						MaoFroTypeConverter
								.boolean2int(localAADatabaseInstallationFailure));
				newParams.add(localAADatabaseInstallationFailureSignedIntParam);
				sendNotification("localAADatabaseInstallationFailure",
						localAADatabaseInstallationFailure, coordinator);
			} else if (attributeNames[i]
					.equalsIgnoreCase("trustedCertificateInstallationFailure")) {
				if (!(newValues[i] instanceof Boolean))
					throw new WrongAttributeTypeException(
							"trustedCertificateInstallationFailure", "Security");
				boolean trustedCertificateInstallationFailure = ((Boolean) newValues[i])
						.booleanValue();
				// Same rule as the AA database flag: only false gets past this check.
				if (trustedCertificateInstallationFailure)
					throw new ValueOutOfRangeException(
							"trustedCertificateInstallationFailure can only be set to false. ",
							"Security");
				SignedIntParameter trustedCertificateInstallationFailureSignedIntParam = new SignedIntParameter(
						"trustedCertificateInstallationFailure",
						MaoFroTypeConverter
								.boolean2int(trustedCertificateInstallationFailure));
				newParams
						.add(trustedCertificateInstallationFailureSignedIntParam);
				sendNotification("trustedCertificateInstallationFailure",
						trustedCertificateInstallationFailure, coordinator);
			} else if (attributeNames[i]
					.equalsIgnoreCase("authorizationCacheTimeOut")) {
				if (!(newValues[i] instanceof Integer))
					throw new WrongAttributeTypeException(
							"authorizationCacheTimeOut", "Security");
				int authorizationCacheTimeOut = ((Integer) newValues[i])
						.intValue();
				MoAttributeValidator.checkIntegerAttribute(
						"authorizationCacheTimeOut",
						authorizationCacheTimeOut, AUTHORIZATION_CACHE_TIME_OUT_MIN,
						AUTHORIZATION_CACHE_TIME_OUT_MAX, "Security");
				SignedIntParameter authorizationCacheTimeOutSignedIntParam = new SignedIntParameter(
						"authorizationCacheTimeOut", authorizationCacheTimeOut);
				newParams.add(authorizationCacheTimeOutSignedIntParam);
				sendNotification("authorizationCacheTimeOut", new Integer(
						authorizationCacheTimeOut), coordinator);
			} else if (attributeNames[i]
					.equalsIgnoreCase("certExpirWarnTime")) {
				if (!(newValues[i] instanceof Integer))
					throw new WrongAttributeTypeException("certExpirWarnTime",
							"Security");
				int certExpirWarnTime = ((Integer) newValues[i]).intValue();
				MoAttributeValidator.checkIntegerAttribute(
						"certExpirWarnTime", certExpirWarnTime,
						CERT_EXPIR_WARN_TIME_MIN, CERT_EXPIR_WARN_TIME_MAX,
						"Security");
				SignedIntParameter certExpirWarnTimeSignedIntParam = new SignedIntParameter(
						"certExpirWarnTime", certExpirWarnTime);
				newParams.add(certExpirWarnTimeSignedIntParam);
				sendNotification("certExpirWarnTime", new Integer(
						certExpirWarnTime), coordinator);
			} else if (attributeNames[i].equalsIgnoreCase("loginDelay")) {
				if (!(newValues[i] instanceof Integer))
					throw new WrongAttributeTypeException("loginDelay", "Security");
				int loginDelay = ((Integer) newValues[i]).intValue();
				MoAttributeValidator.checkIntegerAttribute("loginDelay",
						loginDelay, LOGIN_DELAY_MIN, LOGIN_DELAY_MAX, "Security");
				SignedIntParameter loginDelaySignedIntParam = new SignedIntParameter(
						"loginDelay", loginDelay);
				newParams.add(loginDelaySignedIntParam);
				sendNotification("loginDelay", new Integer(loginDelay),
						coordinator);
			} else if (attributeNames[i]
					.equalsIgnoreCase("userLockoutPeriod")) {
				if (!(newValues[i] instanceof Integer))
					throw new WrongAttributeTypeException("userLockoutPeriod",
							"Security");
				int userLockOutPeriod = ((Integer) newValues[i]).intValue();
				MoAttributeValidator.checkIntegerAttribute("userLockoutPeriod",
						userLockOutPeriod, USER_LOCKOUT_PERIOD_MIN,
						USER_LOCKOUT_PERIOD_MAX, "Security");
				SignedIntParameter userLockOutPeriodIntParam = new SignedIntParameter(
						"userLockoutPeriod", userLockOutPeriod);
				newParams.add(userLockOutPeriodIntParam);
				sendNotification("userLockoutPeriod", new Integer(
						userLockOutPeriod), coordinator);
			} else if (attributeNames[i]
					.equalsIgnoreCase("noOfFailedLoginAttempts")) {
				if (!(newValues[i] instanceof Integer))
					throw new WrongAttributeTypeException(
							"noOfFailedLoginAttempts", "Security");
				int noOfFailedLoginAttempts = ((Integer) newValues[i])
						.intValue();
				MoAttributeValidator.checkIntegerAttribute(
						"noOfFailedLoginAttempts", noOfFailedLoginAttempts,
						NO_OF_FAILED_LOGIN_ATTEMPTS_MIN,
						NO_OF_FAILED_LOGIN_ATTEMPTS_MAX, "Security");
				SignedIntParameter noOfLoginAttemptsIntParam = new SignedIntParameter(
						"noOfFailedLoginAttempts", noOfFailedLoginAttempts);
				newParams.add(noOfLoginAttemptsIntParam);
				sendNotification("noOfFailedLoginAttempts", new Integer(
						noOfFailedLoginAttempts), coordinator);
			} else if (attributeNames[i]
					.equalsIgnoreCase("failedLoginAttemptPeriod")) {
				if (!(newValues[i] instanceof Integer))
					throw new WrongAttributeTypeException(
							"failedLoginAttemptPeriod", "Security");
				int failedLoginAttemptPeriod = ((Integer) newValues[i])
						.intValue();
				MoAttributeValidator.checkIntegerAttribute(
						"failedLoginAttemptPeriod", failedLoginAttemptPeriod,
						FAILED_LOGIN_ATTEMPT_PERIOD_MIN,
						FAILED_LOGIN_ATTEMPT_PERIOD_MAX, "Security");
				SignedIntParameter failedloginAttemptPeriodIntParam = new SignedIntParameter(
						"failedLoginAttemptPeriod", failedLoginAttemptPeriod);
				newParams.add(failedloginAttemptPeriodIntParam);
				sendNotification("failedLoginAttemptPeriod", new Integer(
						failedLoginAttemptPeriod), coordinator);

			} else if (attributeNames[i]
					.equalsIgnoreCase("crlEarlyUpdateInterval")) {
				if (!(newValues[i] instanceof Integer))
					throw new WrongAttributeTypeException(
							"crlEarlyUpdateInterval", "Security");
				int crlEarlyUpdateInterval = ((Integer) newValues[i])
						.intValue();
				// Allowed: 0, or 10 to 1440
				if ((crlEarlyUpdateInterval < CRL_EARLY_UPDATE_INTERVAL_MIN
						|| crlEarlyUpdateInterval > CRL_EARLY_UPDATE_INTERVAL_MAX)
						&& (crlEarlyUpdateInterval < CRL_EARLY_UPDATE_INTERVAL_MIN_2
						|| crlEarlyUpdateInterval > CRL_EARLY_UPDATE_INTERVAL_MAX_2))
					throw new ValueOutOfRangeException(
							"crlEarlyUpdateInterval", getType(),
							((Integer) newValues[i]).toString());
				SignedIntParameter crlEarlyUpdateIntervalIntParam = new SignedIntParameter(
						"crlEarlyUpdateInterval", crlEarlyUpdateInterval);
				newParams.add(crlEarlyUpdateIntervalIntParam);
				// The boxed input is passed on unchanged as the notification value.
				sendNotification("crlEarlyUpdateInterval", newValues[i],
						coordinator);
			} else if (attributeNames[i]
					.equalsIgnoreCase("certRevStatusCheck")) {
				if (!(newValues[i] instanceof Integer))
					throw new WrongAttributeTypeException(
							"certRevStatusCheck", "Security");
				int certRevStatusCheck = ((Integer) newValues[i])
						.intValue();
				// Only values in EnumCertRevCheckVals.VALUES_ARRAY are accepted.
				MoAttributeValidator.checkEnumAttribute("certRevStatusCheck",
						certRevStatusCheck,
						EnumCertRevCheckVals.VALUES_ARRAY, "Security");
				SignedIntParameter certRevStatusCheckIntParam = new SignedIntParameter(
						"certRevStatusCheck", certRevStatusCheck);
				newParams.add(certRevStatusCheckIntParam);
				sendNotification("certRevStatusCheck", newValues[i],
						coordinator);
			} else if (attributeNames[i].equalsIgnoreCase("legalNotice")) {
				if (!(newValues[i] instanceof String))
					throw new WrongAttributeTypeException("legalNotice", "Security");
				String legalNotice = (String) newValues[i];
				// Because validateLegalNotice and validatePrivacyNotice are protected, a subclass
				// can change the rule without touching this loop.
				validateLegalNotice(legalNotice);
				StringParameter legalNoticeParam = new StringParameter(
						"legalNotice", legalNotice);
				newParams.add(legalNoticeParam);
				sendNotification("legalNotice", legalNotice, coordinator);
			} else if (attributeNames[i].equalsIgnoreCase("privacyNotice")) {
				if (!(newValues[i] instanceof String))
					throw new WrongAttributeTypeException("privacyNotice", "Security");
				String privacyNotice = (String) newValues[i];
				validatePrivacyNotice(privacyNotice);
				StringParameter privacyNoticeParam = new StringParameter(
						"privacyNotice", privacyNotice);
				newParams.add(privacyNoticeParam);
				sendNotification("privacyNotice", privacyNotice, coordinator);
			} else
				throw new NoSuchAttributeException(attributeNames[i], "Security");
		}
		// Call the set attribute API of the FROPROXY
		proxy.setAttributes(coordinator, THE_ONLY_FRO_ID, newParams);
	}

	/**
	 * Takes write access on the MoData under the caller's coordinator before the confirmed action.
	 * Actions without input send null as their parameter list.
	 */
	public void actionAdaptSecurityLevel(Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		// Action codes passed to actionWithCfm are the FRO's action numbers in ipom_vlsmi; each
		// action uses a different one.
		proxy.actionWithCfm(coordinator,THE_ONLY_FRO_ID, ipom_vlsmi.IPOM_VLSMI_ACTION_ADAPT_SECURITY_LEVEL, null);
	}

	public void actionClearAuthorizationCache(Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		proxy.actionWithCfm(coordinator,THE_ONLY_FRO_ID, ipom_vlsmi.IPOM_VLSMI_ACTION_CLEAR_CACHE,
				null);
	}

	/**
	 * Removes duplicates with a LinkedHashSet that keeps first-seen order, then checks the
	 * distinct count. Twelve entries with three repeats (nine distinct) pass; eleven distinct
	 * entries fail. Each address is validated as a host name before wrapping. After the confirmed
	 * action the list is read back and notified. The argument must be non-null, since
	 * Arrays.asList needs an array.
	 */
	@SuppressWarnings("unchecked")
	public void actionAddAAServerAddresses(String[] ipAddressList,
			Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		ArrayParameter parameterList = new ArrayParameter(
				"aAServerIPAddressList");

		Set<String> distinctAddSet = new LinkedHashSet<String>(Arrays
				.asList(ipAddressList));
		Iterator<String> iterator = distinctAddSet.iterator();
		// Counted after de-duplication, so a repeated address does not use up the limit.
		if (distinctAddSet.size() > IPADDR_MAX) {
			throw new ValueOutOfRangeException(this.getClass().getName(),
					"SecurityMO",
					"The maximum number of AA server addresses is " + IPADDR_MAX
							+ " distinct addresses only");
		}
		while (iterator.hasNext()) {
			String ipAdrStr = iterator.next().toString();

			// The first invalid host name stops the method before the proxy is called.
			IpAddressValidation.validateHostName(ipAdrStr, "Security", "");
			StringParameter aAServerIpAddress = new StringParameter(
					"aAServerIpAddress", ipAdrStr,
					255);

			parameterList.add(aAServerIpAddress);
		}
		ArrayList parameters = new ArrayList();
		parameters.add(parameterList);
		proxy.actionWithCfm(coordinator,THE_ONLY_FRO_ID, ipom_vlsmi.IPOM_VLSMI_ACTION_ADD_AASERVER_ADDRESS,
				parameters);
		// The list is re-read from the function object instead of being computed locally, so the
		// notification shows what the function object reports after the action.
		sendAAServerIPAddressNotification(coordinator);
	}

	/**
	 * Same de-duplication and limit as the add action, but the entries are not validated as host
	 * names; any string is passed on.
	 */
	@SuppressWarnings("unchecked")
	public void actionRemoveAAServerAddresses(String[] ipAddressList,
			Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		ArrayParameter parameterList = new ArrayParameter(
				"aAServerIPAddressList");

		Set<String> distinctAddSet = new LinkedHashSet<String>(Arrays
				.asList(ipAddressList));
		Iterator<String> iterator = distinctAddSet.iterator();
		if (distinctAddSet.size() > IPADDR_MAX) {
			throw new ValueOutOfRangeException(this.getClass().getName(),
					"SecurityMO",
					"The maximum number of AA server addresses is " + IPADDR_MAX
							+ " distinct addresses only");
		}
		while (iterator.hasNext()) {
			String ipAdrStr = iterator.next().toString();
			StringParameter aAServerIpAddress = new StringParameter(
					"aAServerIpAddress", ipAdrStr,
					255);
			parameterList.add(aAServerIpAddress);
		}
		ArrayList parameters = new ArrayList();
		parameters.add(parameterList);
		proxy.actionWithCfm(coordinator,THE_ONLY_FRO_ID, ipom_vlsmi.IPOM_VLSMI_ACTION_REMOVE_AASERVER_ADDRESS,
				parameters);
		sendAAServerIPAddressNotification(coordinator);
	}

	/**
	 * Builds parameters in a fixed order: authentication file, authorization file, start time,
	 * duration, account list. Empty file names are rejected, and checkDate accepts "0" or a future
	 * 14-digit UTC timestamp. Duration must satisfy DOWNLOAD_DURATION_MIN and MAX, and the account
	 * list must hold 1 to 10 entries. Both file names must be non-null.
	 */
	@SuppressWarnings("unchecked")
	public void actionInstallLocalAADatabase(String authenticationFileName,
			String authorizationFileName, String startTime, int duration,
			Struct[] accountInfoList, Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		ArrayList parameters = new ArrayList();
		if (authenticationFileName.length() == 0)
			throw new ValueOutOfRangeException("authenticationFileName", "Security");
		parameters.add(new StringParameter("authenticationFileName",
				authenticationFileName));
		if (authorizationFileName.length() == 0)
			throw new ValueOutOfRangeException("authorizationFileName", "Security");
		parameters.add(new StringParameter("authorizationFileName",
				authorizationFileName));
		// checkDate returns its input unchanged when valid, so convertedTime is either "0" or the
		// same 14-digit string.
		String convertedTime = checkDate(startTime);
		parameters.add(new StringParameter("startTime", convertedTime));
		MoAttributeValidator.checkIntegerAttribute("duration", duration,
				DOWNLOAD_DURATION_MIN, DOWNLOAD_DURATION_MAX, "Security");
		parameters.add(new SignedIntParameter("duration", duration));
		ArrayParameter param = createAccountInfoParameter(accountInfoList,
				IPADDR_MAX);
		parameters.add(param);
		proxy
				.actionWithCfm(
						coordinator,THE_ONLY_FRO_ID,
						ipom_vlsmi.IPOM_VLSMI_ACTION_INSTALL_USER_DB,
						parameters);
	}

	/**
	 * An empty certSpecList is rejected first. Each spec becomes a certSpec struct of category,
	 * fileName, fingerprint and serialNumberSpec, with strings limited by the StructCertSpec
	 * maximums. The spec array comes ahead of start time, duration and account list. Those later
	 * arguments are checked after the specs are built, but still before the proxy call.
	 */
	@SuppressWarnings("unchecked")
	public void actionInstallTrustedCertificates(Struct[] certSpecList,
			String startTime, int duration, Struct[] accountInfoList,
			Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		if (certSpecList.length == 0)
			throw new ValueOutOfRangeException("certSpecList", "Security");
		ArrayParameter array = new ArrayParameter("certSpecList");
		ArrayList parameters = new ArrayList();
		for (int i = 0; i < certSpecList.length; i++) {
			CertSpec certSpec = new CertSpec(certSpecList[i]);
			StructParameter param = new StructParameter("certSpec");
			SignedIntParameter category = new SignedIntParameter("category",
					certSpec.getCategory());
			param.add(category);
			StringParameter fileName = new StringParameter("fileName",
					certSpec.getFileName(), StructCertSpec.FILE_NAME_MAX_LENGTH);
			param.add(fileName);
			StringParameter fingerprint = new StringParameter("fingerprint",
					certSpec.getFingerprint(),
					StructCertSpec.FINGERPRINT_MAX_LENGTH);
			param.add(fingerprint);
			StringParameter serialNumberSpec = new StringParameter(
					"serialNumberSpec", certSpec.getSerialNumber(),
					StructCertSpec.SERIAL_NUMBER_MAX_LENGTH);
			param.add(serialNumberSpec);
			array.add(param);
		}
		parameters.add(array);
		String convertedTime = checkDate(startTime);
		// Here the start time gets an explicit maximum of 24; the database install passes none.
		parameters.add(new StringParameter("startTime", convertedTime,
				24));
		MoAttributeValidator.checkIntegerAttribute("duration", duration,
				DOWNLOAD_DURATION_MIN, DOWNLOAD_DURATION_MAX, "Security");
		parameters.add(new SignedIntParameter("duration", duration));
		ArrayParameter param = createAccountInfoParameter(accountInfoList,
				IPADDR_MAX);
		parameters.add(param);
		proxy
				.actionWithCfm(
						coordinator,THE_ONLY_FRO_ID,
						ipom_vlsmi.IPOM_VLSMI_ACTION_INSTALL_CERTIFICATE,
						parameters);
	}

	public void actionCancelInstallLocalAADatabase(Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		proxy.actionWithCfm(coordinator,THE_ONLY_FRO_ID, ipom_vlsmi.IPOM_VLSMI_ACTION_CANCEL_INSTALL_USER_DB,
				null);
	}

	@SuppressWarnings("unchecked")
	public void actionSetSecurityLevel3(int transactionTimeOut,
			Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		// The timeout must satisfy SEC_LEVEL_3_TM_MIN and MAX before it is sent as the only
		// parameter.
		MoAttributeValidator.checkIntegerAttribute("timeout",
				transactionTimeOut, SEC_LEVEL_3_TM_MIN, SEC_LEVEL_3_TM_MAX,
				"Security");
		ArrayList parameters = new ArrayList();
		parameters.add(new SignedIntParameter("timeout",transactionTimeOut));
		proxy
				.actionWithCfm(
						coordinator,THE_ONLY_FRO_ID,
						ipom_vlsmi.IPOM_VLSMI_ACTION_FULL_SECURITY,
						parameters);
	}

	/**
	 * category must satisfy CATEGORY_MIN and CATEGORY_MAX, and issuer must have 1 to 512
	 * characters. serialNumber is not checked here and is only given a maximum of 64 in its
	 * parameter. Parameters go in the order category, serialNumber, issuer.
	 */
	@SuppressWarnings("unchecked")
	public void actionRemoveTrustedCert(String serialNumber, String issuer,
			int category, Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		MoAttributeValidator.checkIntegerAttribute("category", category,
				CATEGORY_MIN, CATEGORY_MAX, "Security");
		if (issuer.length() == 0
				|| issuer.length() > 512)
			throw new ValueOutOfRangeException("issuer", "Security");
		ArrayList parameters = new ArrayList();
		parameters.add(new SignedIntParameter("category",category));
		parameters.add(new StringParameter("serialNumber", serialNumber,
				64));
		parameters.add(new StringParameter("issuer", issuer,
				512));
		proxy
				.actionWithCfm(
						coordinator,THE_ONLY_FRO_ID,
						ipom_vlsmi.IPOM_VLSMI_ACTION_REMOVE_CERTIFICATE,
						parameters);
	}

	public void actionCancelInstallTrustedCertificates(Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		proxy
				.actionWithCfm(
						coordinator,THE_ONLY_FRO_ID,
						ipom_vlsmi.IPOM_VLSMI_ACTION_CANCEL_INSTALL_CERTIFICATE,
						null);
	}

	public void actionCancelSetSecurityLevel3(Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		proxy
				.actionWithCfm(
						coordinator,THE_ONLY_FRO_ID,
						ipom_vlsmi.IPOM_VLSMI_ACTION_CANCEL_FULL_SECURITY,
						null);
	}

	/**
	 * Wraps the caller's struct in EnrollmentData and copies eight fields into one enrollmentData
	 * struct parameter. Strings carry their StructEnrollmentData maximums, challengePassword
	 * carries 31, and the integer fields become signed ints.
	 */
	@SuppressWarnings("unchecked")
	public void actionInitCertEnrollment(Struct enrollmentData,
			Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		ArrayList parameters = new ArrayList();
		// This local named data hides the MoData field for the rest of the method. Write access
		// was taken on the field just above; any later use of the field here would need this.data.
		EnrollmentData data = new EnrollmentData(enrollmentData);
		StructParameter inParam = new StructParameter("enrollmentData");
		StringParameter enrollmentServerURL = new StringParameter(
				"enrollmentServerURL", data.getEnrollmentServerURL(),
				StructEnrollmentData.ENROLLMENT_SERVER_URL_MAX_LENGTH);
		inParam.add(enrollmentServerURL);
		StringParameter caFingerPrint = new StringParameter("caFingerPrint",
				data.getCaFingerPrint(),
				StructEnrollmentData.CA_FINGER_PRINT_MAX_LENGTH);
		inParam.add(caFingerPrint);
		StringParameter distinguishedName = new StringParameter(
				"distinguishedName", data.getDistinguishedName(),
				StructEnrollmentData.DISTINGUISHED_NAME_MAX_LENGTH);
		inParam.add(distinguishedName);
		StringParameter challengePassword = new StringParameter(
				"challengePassword", data.getChallengePassword(),
				31);
		inParam.add(challengePassword);
		SignedIntParameter rollbackTimeOut = new SignedIntParameter(
				"rollbackTimeOut", data.getRollbackTimeOut());
		inParam.add(rollbackTimeOut);
		SignedIntParameter keyLength = new SignedIntParameter("keyLength",
				data.getKeyLength());
		inParam.add(keyLength);
		SignedIntParameter enrollmentMode = new SignedIntParameter(
				"enrollmentMode", data.getEnrollmentMode());
		inParam.add(enrollmentMode);
		StringParameter certificateAuthorityDn = new StringParameter(
				"certificateAuthorityDn", data
						.getCertificateAuthorityDn(),
				StructEnrollmentData.CERTIFICATE_AUTHORITY_DN_MAX_LENGTH);
		inParam.add(certificateAuthorityDn);
		parameters.add(inParam);
		proxy.actionWithCfm(coordinator,THE_ONLY_FRO_ID, ipom_vlsmi.IPOM_VLSMI_ACTION_INIT_CERT_ENROLLMENT,
				parameters);
	}

	public void actionCancelCertEnrollment(Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		proxy
				.actionWithCfm(
						coordinator,THE_ONLY_FRO_ID,
						ipom_vlsmi.IPOM_VLSMI_ACTION_CANCEL_CERT_ENROLLMENT,
						null);
	}

	public void actionConfirmNewCreds(Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		proxy.actionWithCfm(coordinator,THE_ONLY_FRO_ID, ipom_vlsmi.IPOM_VLSMI_ACTION_CONFIRM_CRED, null);
	}

	/**
	 * The account list, 1 to 10 entries, comes first; the file name, given a maximum of 255, comes
	 * second. The file name gets no separate length check.
	 */
	@SuppressWarnings("unchecked")
	public void actionInstallUserDefProfilesFile(Struct[] accountInfoList,
			String fileName, Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		ArrayList parameters = new ArrayList();
		ArrayParameter param = createAccountInfoParameter(accountInfoList,
				IPADDR_MAX);
		parameters.add(param);
		StringParameter userDefProfilesFileNameParam = new StringParameter(
				"fileName", fileName,
				255);
		parameters.add(userDefProfilesFileNameParam);
		proxy
				.actionWithCfm(
						coordinator,THE_ONLY_FRO_ID,
						ipom_vlsmi.IPOM_VLSMI_ACTION_INSTALL_USDP,
						parameters);
	}

	public void actionRemoveUserDefProfilesFile(Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		proxy
				.actionWithCfm(
						coordinator,THE_ONLY_FRO_ID,
						ipom_vlsmi.IPOM_VLSMI_ACTION_REMOVE_USDP,
						null);
	}

	public void actionActivateUserDefProfiles(Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		proxy
				.actionWithCfm(
						coordinator,THE_ONLY_FRO_ID,
						ipom_vlsmi.IPOM_VLSMI_ACTION_ACTIVATE_USDP,
						null);
	}

	public void actionDeactivateUserDefProfiles(Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		proxy
				.actionWithCfm(
						coordinator,THE_ONLY_FRO_ID,
						ipom_vlsmi.IPOM_VLSMI_ACTION_DEACTIVATE_USDP,
						null);
	}

	@SuppressWarnings("unchecked")
	public void actionUnlockUser(String userName, Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		// Checked before any parameter is built, so an empty or over-long name never reaches the
		// proxy.
		if (userName.length() < USER_NAME_MIN
				|| userName.length() > USER_NAME_MAX) {
			throw new ValueOutOfRangeException(
					"unlockUser_userName",
					"Security");
		}

		ArrayList parameters = new ArrayList();
		StringParameter userNameParam = new StringParameter(
				"unlockUser_userName",
				userName, USER_NAME_MAX);
		parameters.add(userNameParam);
		proxy
				.actionWithCfm(
						coordinator,THE_ONLY_FRO_ID,
						ipom_vlsmi.IPOM_VLSMI_ACTION_UNLOCK_USER,
						parameters);
	}

	/**
	 * Reads the current list through the public getter, which takes read access and fetches the
	 * proxy tag map again, then pushes it with the coordinator.
	 */
	private void sendAAServerIPAddressNotification(Coordinator coordinator)
			throws MoAccessException {
		String[] attributeNames = { "aAServerIPAddressList" };
		String[] aAServerIPAddressList = getAAServerIPAddressList(coordinator);
		Object[] objects = { aAServerIPAddressList };
		NotificationSender.instance().pushAVC(this, attributeNames, objects,
				coordinator);

	}

	/**
	 * Rejects an empty list or one longer than listMaxLength. Each AccountInfo becomes a struct of
	 * remoteHost (maximum 255), userID (31) and password (31). Example: with listMaxLength 10,
	 * three entries give an array of three structs, while eleven entries throw before any is
	 * built.
	 */
	private ArrayParameter createAccountInfoParameter(Struct[] accountInfoList,
			int listMaxLength) throws ValueOutOfRangeException,
			MoAccessException, IllegalParameterValueException,
			IpFormatException {
		if (accountInfoList.length == 0
				|| accountInfoList.length > listMaxLength) {
			throw new ValueOutOfRangeException("accountInfoList", "Security");
		}
		ArrayParameter array = new ArrayParameter("accountInfoList");
		for (int i = 0; i < accountInfoList.length; i++) {
			AccountInfo accountInfo = new AccountInfo(accountInfoList[i]);
			StructParameter param = new StructParameter("accountInfo");
			StringParameter remoteHost = new StringParameter("remoteHost",
					accountInfo.getRemoteHost(),
					255);
			param.add(remoteHost);
			StringParameter userID = new StringParameter("userID", accountInfo
					.getUserID(), 31);
			param.add(userID);
			StringParameter password = new StringParameter("password",
					accountInfo.getPassword(),
					31);
			param.add(password);
			array.add(param);
		}
		return array;
	}

	/**
	 * Positions 0 and 1 are read as strings and position 2 as the state integer, using the names
	 * in InstalledUserDefProfilesInfoTagNames. When the function object reports nothing, two empty
	 * strings and state 99 are returned.
	 */
	private Struct convertInstalledUserDefInfo2Struct(StructParameter param) {
		Object[] infoList = new Object[InstalledUserDefProfilesInfoTagNames.length];
		if (param != null) {
			infoList[0] = ((StringParameter) param
					.get(InstalledUserDefProfilesInfoTagNames[0])).getValue();
			infoList[1] = ((StringParameter) param
					.get(InstalledUserDefProfilesInfoTagNames[1])).getValue();
			SignedIntParameter stateIntParam = (SignedIntParameter) param
					.get(InstalledUserDefProfilesInfoTagNames[2]);
			infoList[2] = new Integer(stateIntParam.getValue());
		} else {
			infoList[0] = "";
			infoList[1] = "";
			infoList[2] = new Integer(99);
		}

		return new StructImpl(StructInstalledUserDefProfilesInfo.ELEMENT_NAMES,
				infoList);

	}

	/**
	 * Same layout as the installed variant, but the absent case uses
	 * StructActiveUserDefProfilesInfo.STATE_DEFAULT for the state.
	 */
	private Struct convertActiveUserDefInfo2Struct(StructParameter param) {
		Object[] infoList = new Object[ActiveUserDefProfilesInfoTagNames.length];
		if (param != null) {
			infoList[0] = ((StringParameter) param
					.get(ActiveUserDefProfilesInfoTagNames[0])).getValue();
			infoList[1] = ((StringParameter) param
					.get(ActiveUserDefProfilesInfoTagNames[1])).getValue();
			SignedIntParameter stateIntParam = (SignedIntParameter) param
					.get(ActiveUserDefProfilesInfoTagNames[2]);
			infoList[2] = new Integer(stateIntParam.getValue());
		} else {
			infoList[0] = "";
			infoList[1] = "";
			infoList[2] = new Integer(StructActiveUserDefProfilesInfo.STATE_DEFAULT);
		}

		return new StructImpl(StructActiveUserDefProfilesInfo.ELEMENT_NAMES,
				infoList);
	}

	/**
	 * Keeps element order; every element must be a StructParameter. The parameter-change path
	 * reuses this for installedTrustedCertificates notifications.
	 */
	private Struct[] convertCertListParam2Struct(ArrayParameter param)
			throws MoAccessException {
		Struct[] list = new Struct[param.size()];
		for (int i = 0; i < param.size(); i++) {
			StructParameter tempParam = (StructParameter) param.get(i);
			list[i] = convertCertInfo2Struct(tempParam);
		}
		return list;
	}

	/**
	 * Index i of infoList pairs with certListMembers[i]; category is the only member converted to
	 * Integer.
	 */
	private Struct convertCertInfo2Struct(StructParameter param)
			throws MoAccessException {
		Object[] infoList = new Object[certListMembers.length];
		infoList[0] = new Integer(((SignedIntParameter) param.get("category"))
				.getValue());
		infoList[1] = ((StringParameter) param.get("issuer")).getValue();
		infoList[2] = ((StringParameter) param.get("notValidAfter")).getValue();
		infoList[3] = ((StringParameter) param.get("notValidBefore"))
				.getValue();
		infoList[4] = ((StringParameter) param.get("serialNumber")).getValue();
		infoList[5] = ((StringParameter) param.get("subject")).getValue();
		infoList[6] = ((StringParameter) param.get("fingerprint")).getValue();
		return new StructImpl(certListMembers, infoList);
	}

	/**
	 * Same pattern as convertCertInfo2Struct without category, so indexes follow
	 * nodeCertInfoMembers.
	 */
	private Struct convertNodeCertInfo2Struct(StructParameter param)
			throws MoAccessException {
		Object[] infoList = new Object[nodeCertInfoMembers.length];
		infoList[0] = ((StringParameter) param.get("issuer")).getValue();
		infoList[1] = ((StringParameter) param.get("notValidAfter")).getValue();
		infoList[2] = ((StringParameter) param.get("notValidBefore"))
				.getValue();
		infoList[3] = ((StringParameter) param.get("serialNumber")).getValue();
		infoList[4] = ((StringParameter) param.get("subject")).getValue();
		infoList[5] = ((StringParameter) param.get("fingerprint")).getValue();
		return new StructImpl(nodeCertInfoMembers, infoList);
	}

	/**
	 * Current time in UTC as yyyyMMddHHmmss. This is the same fixed 14-digit layout checkDate
	 * demands, so the two strings compare chronologically with compareTo.
	 */
	private String makeDate() {
		SimpleTimeZone timeZone = new SimpleTimeZone(0, "UTC");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		dateFormat.setTimeZone(timeZone);

		return dateFormat.format(new Date());
	}

	/**
	 * Accepts either the single character '0', returned as "0", or a 14-digit yyyyMMddHHmmss UTC
	 * timestamp. The timestamp must be a real calendar moment with a year from 2005 and not
	 * earlier than now. Every failure goes through throwIllegalAttributeValueException, which
	 * always throws, so each later check sees only input that passed the earlier ones.
	 */
	private String checkDate(String startTime) throws MoAccessException {
		SimpleTimeZone timeZone = new SimpleTimeZone(0, "UTC");
		// Used only for its leap-year rule in the February check.
		GregorianCalendar helpCal = new GregorianCalendar(timeZone);
		// Taken before validation, so the future check compares against the time the call began.
		String currDate = makeDate();
		if (startTime.length() == 1) {
			// only zero is allowed
			if (startTime.charAt(0) == '0')
				return "0";
			else
				throwIllegalAttributeValueException("The length of the date parameter is invalid.");
		} else if (startTime.length() != 14)
			throwIllegalAttributeValueException("The length of the date parameter is invalid.");

		// After this loop every character is a digit, so the parseInt calls below cannot fail on
		// signs or letters.
		for (int i = 0; i < startTime.length(); i++) {
			char c = startTime.charAt(i);
			if (c < '0' || c > '9') {
				throwIllegalAttributeValueException("The content of the date parameter is invalid. "
						+ "Must be all digits");
			}
		}
		int year = Integer.parseInt(startTime.substring(0, 4));
		int month = Integer.parseInt(startTime.substring(4, 6));
		int day = Integer.parseInt(startTime.substring(6, 8));
		int hour = Integer.parseInt(startTime.substring(8, 10));
		int minute = Integer.parseInt(startTime.substring(10, 12));
		int second = Integer.parseInt(startTime.substring(12, 14));

		// A year field below 2005 is rejected; the month, day and time checks follow only for
		// years from 2005 on.
		if (year < 2005)
			throwIllegalAttributeValueException("The year of the date parameter is invalid.");

		if (month < 1 || month > 12) {
			throwIllegalAttributeValueException("The month of the date parameter is invalid.");
		}

		// April, June, September and November have 30 days; February is checked below.
		if (day > 31 || day < 1) {
			throwIllegalAttributeValueException("The day of the date parameter is invalid.");
		} else if ((month == 4 || month == 6 || month == 9 || month == 11) && day > 30) {
			throwIllegalAttributeValueException("The day of the date parameter is invalid.");
		} else if (month == 2) {
			// In a leap year day 29 passes and day 30 fails; in any other year day 29 already
			// fails.
			if (helpCal.isLeapYear(year)) {
				if (day > 29)
					throwIllegalAttributeValueException("The day of the date parameter is invalid.");
			} else if (day > 28)
				throwIllegalAttributeValueException("The day of the date parameter is invalid.");
		}
		// The digit check rules out negatives, so only the upper bounds of hour, minute and second
		// are tested.
		if (hour > 23) {
			throwIllegalAttributeValueException("The hour of the date parameter is invalid.");
		}

		if (minute > 59) {
			throwIllegalAttributeValueException("The minute of the date parameter is invalid.");
		}

		if (second > 59) {
			throwIllegalAttributeValueException("The second of the date parameter is invalid.");
		}
		// Both strings use the same 14-digit field order, so string order matches time order. A
		// start equal to the current second passes.
		if (startTime.compareTo(currDate) < 0) {
			throwIllegalAttributeValueException("The input date preceeds current.");
		}
		return startTime;

	}

	/**
	 * Only the upper length is checked, so an empty text passes; the argument must be non-null.
	 */
	protected void validateLegalNotice(String legalNotice)
			throws MoAccessException {
		if (legalNotice.length() > LEGAL_NOTICE_AND_PRIVACY_NOTICE_MAX_LENGTH) {
			throw new ValueOutOfRangeException("legalNotice", "Security");
		}

	}

	/**
	 * Same rule as validateLegalNotice, applied to privacyNotice.
	 */
	protected void validatePrivacyNotice(String privacyNotice)
			throws MoAccessException {
		if (privacyNotice.length() > LEGAL_NOTICE_AND_PRIVACY_NOTICE_MAX_LENGTH) {
			throw new ValueOutOfRangeException("privacyNotice", "Security");
		}

	}

	/**
	 * Obtains the Mo's type name
	 * 
	 * @return the Mo's type name
	 */
	public String getType() {
		return "Security";
	}

	/**
	 * Takes read access before returning the constant, like the other reads under the coordinator.
	 */
	public int getFroId(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return THE_ONLY_FRO_ID;
	}

	/**
	 * Takes the optional additionalText as alarm text, maps the indication's specific event code
	 * to an alarm event number and reports it through AlarmManager. Codes without a mapping, such
	 * as 1 for the FTP client event, are traced and dropped without a report. A MoAccessException
	 * while decoding is traced and not rethrown.
	 */
	public void eventRaised(MaoFroGenericEventInd event) {
		try {
			StringParameter param = ((StringParameter) event.getParameters(
					TagNameDictionaries.getDefault()).get("additionalText"));
			String messageText = "";
			// A missing additionalText leaves the alarm text empty instead of failing.
			if (param != null)
				messageText = param.getValue();
			int eventId = event.getSpecificEvent();
			int eventNumber = 0;

			if (eventId == IPOM_VLS_FRO_SPEC_EVENT_INSTALL_USERDB) {
				eventNumber = GeneratedAlarmDefinitions.EVENT_DOWNLOAD_OF_LOCAL_AA_DATABASE_COMPLETED_7;
			} else if (eventId == IPOM_VLS_FRO_SPEC_EVENT_INSTALL_CERT) {
				eventNumber = GeneratedAlarmDefinitions.EVENT_DOWNLOAD_OF_TRUSTED_CERTIFICATES_COMPLETED_9;
			} else if (eventId == IPOM_VLS_FRO_SPEC_EVENT_INSTALL_CERT_FAIL) {
				eventNumber = GeneratedAlarmDefinitions.EVENT_DOWNLOAD_OF_TRUSTED_CERTIFICATES_FAILED_10;
			} else if (eventId == IPOM_VLS_FRO_SPEC_EVENT_CRED_EXPIRATION) {
				eventNumber = GeneratedAlarmDefinitions.EVENT_NODE_CREDENTIALS_EXPIRING_26;
			} else if (eventId == IPOM_VLS_FRO_SPEC_EVENT_CRED_INSTALLED) {
				eventNumber = GeneratedAlarmDefinitions.EVENT_NODE_CREDENTIALS_INSTALLED_27;
			} else if (eventId == IPOM_VLS_FRO_SPEC_EVENT_CRED_ROLLBACKED) {
				eventNumber = GeneratedAlarmDefinitions.EVENT_NODE_CREDENTIALS_ROLLED_BACK_28;
			} else if (eventId == IPOM_VLS_FRO_SPEC_EVENT_TRUSTED_CERTIFICATE_FAULT_INFO) {
				eventNumber = GeneratedAlarmDefinitions.EVENT_TRUSTED_CERTIFICATE_FAULT_INFO_125;
			} else if (eventId == IPOM_VLS_FRO_SPEC_EVENT_PEER_CERTIFICATE_FAULT_INFO) {
				eventNumber = GeneratedAlarmDefinitions.EVENT_CERTIFICATE_FAULT_INFO_127;
			} else if (eventId == IPOM_VLS_FRO_SPEC_EVENT_CERT_OK_WITHOUT_REVOCATION_CHECK) {
				eventNumber = GeneratedAlarmDefinitions.EVENT_CERT_OK_WITHOUT_REVOCATION_CHECK_126;
			} else if (eventId == IPOM_VLS_FRO_SPEC_EVENT_CRL_DOWNLOAD_FAILURE) {
				eventNumber = GeneratedAlarmDefinitions.EVENT_CRL_DOWNLOAD_FAILURE_128;
			} else {
				// Events without a mapping are only traced
				MessageLog.traceError(this.getClass(),
						"Unknown event sent to SecurityMo :" + eventId);
				return;
			}
			AlarmManager.getReporter().reportEvent(eventNumber, this, "",
					messageText, null);
		} catch (MoAccessException e) {
			MessageLog.traceError(this.getClass(),
					"Attribute tag  not in property file");
		}

	}

	/**
	 * Decodes the indication with tnd to see which of sixteen known attributes it carries, and
	 * pushes one notification per attribute found; each helper decodes again. The third argument
	 * to notificationForSignedInt picks Boolean conversion for flags and Integer for levels and
	 * modes. Parameters not listed here are ignored. These pushes use the pushAVC form without a
	 * coordinator, unlike sendNotification.
	 */
	public void parameterChanged(MaoFroGenericParameterChdInd indication) {
		try {
			Map parameterMap = indication
					.getParameters(tnd);
			if ((parameterMap.get("requestedSecurityLevel")) != null) {
				notificationForSignedInt(
						indication,
						"requestedSecurityLevel",
						false);
			}
			if ((parameterMap.get("operationalSecurityLevel")) != null) {
				notificationForSignedInt(
						indication,
						"operationalSecurityLevel",
						false);
			}
			if ((parameterMap.get("telnetAndFTPServersActive")) != null) {
				notificationForSignedInt(
						indication,
						"telnetAndFTPServersActive",
						true);
			}
			if ((parameterMap.get("debugPortsActive")) != null) {
				notificationForSignedInt(
						indication,
						"debugPortsActive",
						true);
			}
			if ((parameterMap.get("corbaSecurityActive")) != null) {
				notificationForSignedInt(
						indication,
						"corbaSecurityActive",
						true);
			}
			if ((parameterMap.get("targetMonitorPortActive")) != null) {
				notificationForSignedInt(
						indication,
						"targetMonitorPortActive",
						true);
			}
			if ((parameterMap.get("fileTransferClientMode")) != null) {
				notificationForSignedInt(
						indication,
						"fileTransferClientMode",
						false);
			}
			if ((parameterMap.get("localAuthenticationFileVersion")) != null) {
				notificationForString(
						indication,
						"localAuthenticationFileVersion");
			}
			if ((parameterMap.get("localAuthorizationFileVersion")) != null) {
				notificationForString(
						indication,
						"localAuthorizationFileVersion");
			}
			if ((parameterMap.get("installedTrustedCertificates")) != null) {
				notificationForStructArray(
						indication,
						"installedTrustedCertificates");
			}
			if ((parameterMap.get("localAADatabaseInstallationFailure")) != null) {
				notificationForSignedInt(
						indication,
						"localAADatabaseInstallationFailure",
						true);
			}
			if ((parameterMap.get("trustedCertificateInstallationFailure")) != null) {
				notificationForSignedInt(
						indication,
						"trustedCertificateInstallationFailure",
						true);
			}
			if ((parameterMap.get("webServer")) != null) {
				notificationForSignedInt(
						indication,
						"webServer",
						false);
			}
			if ((parameterMap.get("userAuthenticationAndAuthorization")) != null) {
				notificationForSignedInt(
						indication,
						"userAuthenticationAndAuthorization",
						false);
			}
			if ((parameterMap.get("legalNotice")) != null) {
				notificationForString(
						indication,
						"legalNotice");
			}
			if ((parameterMap.get("privacyNotice")) != null) {
				notificationForString(
						indication,
						"privacyNotice");
			}

		} catch (MoAccessException e) {
			MessageLog.traceError(this.getClass(),
					"Attribute tag  not in property file");
		}

	}

	/**
	 * Returns null for any attribute list.
	 */
	public Object[] hideHazardousAttributeValues(AttrList list) {
		return null;
	}

	/**
	 * Delegates to SecurityParameterFilter.filterActionParameters. Any exception from it is logged
	 * at info level, and null is returned instead.
	 */
	public Object[] hideHazardousActionParameters(String actionName,
			Object[] actionParameters) {
		try {
			return SecurityParameterFilter.filterActionParameters(actionName,
					actionParameters);
		} catch (Exception e) {
			MessageLog.info(this.getClass(),
					"In hideHazardousActionParameters, not able to hide hazardous parameters"
							+ e);
			return null;
		}
	}

	/**
	 * Converts the array with convertCertListParam2Struct and pushes it; if the parameter is
	 * absent, it is traced instead.
	 */
	private void notificationForStructArray(
			MaoFroGenericParameterChdInd indication, String attrName) {
		try {
			ArrayParameter param = (ArrayParameter) (indication
					.getParameters(tnd).get(attrName));
			if (param != null) {
				String[] attributeNames = new String[] { attrName };
				Object[] values = new Object[] { convertCertListParam2Struct(param) };
				NotificationSender.instance().pushAVC(this, attributeNames,
						values);
			} else
				MessageLog.traceError(this.getClass(),
						"Unknown attribute in parameterChanged()");
		} catch (MoAccessException e) {
			MessageLog.traceError(this.getClass(),
					"Attribute tag  not in property file");
		}
	}

	/**
	 * Pushes the string value as is; an absent parameter is traced, not notified.
	 */
	private void notificationForString(
			MaoFroGenericParameterChdInd indication, String attrName) {
		try {
			StringParameter param = (StringParameter) (indication.getParameters(
					tnd).get(attrName));
			if (param != null) {
				String[] attributeNames = new String[] { attrName };
				Object[] values = new Object[] { param.getValue() };
				NotificationSender.instance().pushAVC(this, attributeNames,
						values);
			} else
				MessageLog.traceError(this.getClass(),
						"Unknown attribute in parameterChanged()");
		} catch (MoAccessException e) {
			MessageLog.traceError(this.getClass(),
					"Attribute tag  not in property file");
		}

	}

	/**
	 * Has no null check of its own; parameterChanged calls it only after finding the name in the
	 * indication's map.
	 */
	private void notificationForSignedInt(
			MaoFroGenericParameterChdInd indication, String attrName,
			boolean isBoolean) {
		try {
			SignedIntParameter param = (SignedIntParameter) (indication
					.getParameters(tnd).get(attrName));
			String[] attributeNames = new String[] { attrName };
			Object[] values = new Object[1];
			if (isBoolean)
				values[0] = MaoFroTypeConverter.int2boolean(param.getValue());
			else
				values[0] = new Integer(param.getValue());
			NotificationSender.instance()
					.pushAVC(this, attributeNames, values);
		} catch (MoAccessException e) {
			MessageLog.traceError(this.getClass(),
					"Attribute tag  not in property file");
		}
	}

	/**
	 * Pushes a one-attribute notification tied to the coordinator. setAttributes calls it once per
	 * written attribute except userLabel.
	 */
	private void sendNotification(String attribute, Object newValue,
			Coordinator coordinator) {
		String[] attributeNames = new String[] { attribute };
		Object[] objects = new Object[] { newValue };
		NotificationSender.instance().pushAVC(this, attributeNames, objects,
				coordinator);
	}

	/**
	 * Always throws. The exception names startTime as the attribute, which fits because checkDate
	 * is its only caller.
	 */
	private void throwIllegalAttributeValueException(String error)
			throws MoAccessException {
		throw new IllegalAttributeValueException(error,
				"startTime", "Security");
	}

	/**
	 * Reads as "" when the function object has no value. Writes are length-checked against
	 * AUTO_UPDATE_CERT_ENROLLMENT_SERVER_MIN_LENGTH and MAX_LENGTH.
	 */
	public String getAutoUpdateCertEnrollmentServer(Coordinator coordinator)
			throws MoAccessException {
		return (String) getAttribute("autoUpdateCertEnrollmentServer",
				coordinator);
	}

	public void setAutoUpdateCertEnrollmentServer(
			String autoUpdateCertEnrollmentServer, Coordinator coordinator)
			throws MoAccessException {
		setAttribute("autoUpdateCertEnrollmentServer",
				autoUpdateCertEnrollmentServer, coordinator);
	}

	/**
	 * Writes must be in EnumCertRevCheckVals.VALUES_ARRAY; reads fall back to
	 * CERT_REV_STATUS_CHECK_DEFAULT when absent.
	 */
	public int getCertRevStatusCheck(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("certRevStatusCheck", coordinator))
				.intValue();
	}

	public void setCertRevStatusCheck(int certRevStatusCheck,
			Coordinator coordinator) throws MoAccessException {
		setAttribute("certRevStatusCheck", new Integer(certRevStatusCheck),
				coordinator);
	}

	/**
	 * Read-only through this MO; a missing parameter reads as 0, and parameterChanged notifies
	 * changes as an Integer.
	 */
	public int getWebServer(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("webServer", coordinator)).intValue();
	}

	public int getUserAuthenticationAndAuthorization(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("userAuthenticationAndAuthorization",
				coordinator)).intValue();
	}
}
