/*
 * Turns a Struct of five to eight members into validated certificate enrollment settings. Five
 * members are always read: the server URL, CA fingerprint, distinguished name, challenge password
 * and rollback timeout. keyLength, enrollmentMode and certificateAuthorityDn are optional, and
 * when the framework reports one as absent it falls back to its default. After every field is set,
 * check enforces the length limits, enum membership and the rollback timeout range from
 * StructEnrollmentData. The no-argument constructor skips all validation and keeps the field
 * defaults. getKeyLength is public and the other getters are protected.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.security.mom.EnumCertEnrollMode;
import se.elnolia.cello.security.mom.EnumKeyLength;
import se.elnolia.cello.security.mom.StructEnrollmentData;

/**
 * The Java object represents the EnrollmentData struct type.
 */

public class EnrollmentData {

	/**
	 * enrollmentServerURL attribute in the EnrollmentData struct
	 */
	private String enrollmentServerURL = null;

	/**
	 * caFingerPrint attribute in the EnrollmentData struct
	 */
	private String caFingerPrint = null;

	/**
	 * distinguishedName attribute in the EnrollmentData struct
	 */
	private String distinguishedName = null;

	/**
	 * challengePassword attribute in the EnrollmentData struct
	 */
	private String challengePassword = null;

	/**
	 * rollbackTimeOut attribute in the EnrollmentData struct with default value
	 * 10
	 */
	private int rollbackTimeout = 10;

	/**
	 * keyLength attribute in the EnrollmentData struct with default value 0
	 */
	private int keyLength = StructEnrollmentData.KEY_LENGTH_DEFAULT;

	/**
	 * enrollmentMode attribute in the EnrollmentData struct with default value 0
	 */
	private int enrollmentMode = StructEnrollmentData.ENROLLMENT_MODE_DEFAULT;

	/**
	 * certificateAuthorityDn attribute in the EnrollmentData struct with
	 * default value ""
	 */
	private String certificateAuthorityDn = "";

	/**
	 * These constants are the member names used both to look up the five required values in the
	 * Struct and to name the member in exceptions.
	 */
	public static final String ENROLLMENT_SERVER_URL = "enrollmentServerURL";

	public static final String CA_FINGER_PRINT = "caFingerPrint";

	public static final String DISTINGUISHED_NAME = "distinguishedName";

	public static final String CHALLENGE_PASSWORD = "challengePassword";

	/**
	 * The struct member name is spelled rollbackTimeOut, with a capital O, unlike the field
	 * rollbackTimeout.
	 */
	public static final String ROLLBACK_TIMEOUT = "rollbackTimeOut";

	/**
	 * Creates an instance that holds only the field defaults; no validation runs.
	 */
	public EnrollmentData() throws MoAccessException {
	}

	/**
	 * EnrollmentData constructor.
	 * 
	 * @param struct
	 *            structured attribute type used as a holder of attributes.
	 */
	public EnrollmentData(Struct struct) throws MoAccessException {
		String []  names = struct.getNames();

		// Five required members plus up to three optional ones give the range of 5 to 8, and a
		// count outside it throws before any member is read. The count alone is not matched
		// against names, so a missing required name is left to that member's lookup.
		if ((names.length >= 5) && (names.length <= 8)) {

			if (struct.getValue(EnrollmentData.ENROLLMENT_SERVER_URL) instanceof String) {
				enrollmentServerURL = (String) struct.getValue(EnrollmentData.ENROLLMENT_SERVER_URL);
			}
			else {
				throw new WrongAttributeTypeException(EnrollmentData.ENROLLMENT_SERVER_URL, "Security");
			}
			if (struct.getValue(EnrollmentData.CA_FINGER_PRINT) instanceof String) {
				caFingerPrint = (String) struct.getValue(EnrollmentData.CA_FINGER_PRINT);
			}
			else {
				throw new WrongAttributeTypeException(EnrollmentData.CA_FINGER_PRINT, "Security");
			}

			if (struct.getValue(EnrollmentData.DISTINGUISHED_NAME) instanceof String) {
				distinguishedName = (String) struct.getValue(EnrollmentData.DISTINGUISHED_NAME);
			}
			else {
				throw new WrongAttributeTypeException(EnrollmentData.DISTINGUISHED_NAME, "Security");
			}
			if (struct.getValue(EnrollmentData.CHALLENGE_PASSWORD) instanceof String) {
				// The challenge password is screened for illegal characters before it is stored.
				MoAttributeValidator.validateForIllegalCharacters(EnrollmentData.CHALLENGE_PASSWORD, (String) struct.getValue(EnrollmentData.CHALLENGE_PASSWORD), "Security");
				challengePassword = (String) struct.getValue(EnrollmentData.CHALLENGE_PASSWORD);
			}
			else {
				throw new WrongAttributeTypeException(EnrollmentData.CHALLENGE_PASSWORD, "Security");
			}
			// Only the Integer type is tested here; the range check waits for check.
			if (struct.getValue(EnrollmentData.ROLLBACK_TIMEOUT) instanceof Integer) {
				rollbackTimeout = ((Integer) struct.getValue(EnrollmentData.ROLLBACK_TIMEOUT)).intValue();
			}
			else {
				throw new WrongAttributeTypeException(EnrollmentData.ROLLBACK_TIMEOUT, "Security");
			}

			// The catch handles only the framework's NoSuchFieldException, so an absent keyLength
			// falls back to KEY_LENGTH_DEFAULT.
			try {
				Object tmpValue = struct.getValue("keyLength");
				if (tmpValue instanceof Integer) {
					keyLength = ((Integer) tmpValue).intValue();
				}
				else {
					throw new WrongAttributeTypeException("keyLength", "Security");
				}
			}
			catch (se.elnolia.cello.moframework.NoSuchFieldException e) {
				keyLength = StructEnrollmentData.KEY_LENGTH_DEFAULT;
			}

			// This is the same optional-member pattern as keyLength, with ENROLLMENT_MODE_DEFAULT
			// as the fallback.
			try {
				Object tmpValue = struct.getValue("enrollmentMode");
				if (tmpValue instanceof Integer) {
					enrollmentMode = ((Integer) tmpValue).intValue();
				}
				else {
					throw new WrongAttributeTypeException("enrollmentMode", "Security");
				}
			}
			catch (se.elnolia.cello.moframework.NoSuchFieldException e) {
				enrollmentMode = StructEnrollmentData.ENROLLMENT_MODE_DEFAULT;
			}
			// An absent certificateAuthorityDn becomes the empty string, which check accepts
			// without a length test.
			try {
				Object tmpValue = struct.getValue("certificateAuthorityDn");
				if (tmpValue instanceof String) {
					certificateAuthorityDn = (String) tmpValue;
				}
				else {
					throw new WrongAttributeTypeException("certificateAuthorityDn", "Security");
				}
			}
			catch (se.elnolia.cello.moframework.NoSuchFieldException e) {
				certificateAuthorityDn = "";
			}
			// check runs only after every field, optional ones included, has been assigned, so
			// default values are validated too.
			check();
		}
		else {
			throw new ValueOutOfRangeException("Wrong number of members in enrollmentData", "Security");
		}
	}

	protected int getRollbackTimeOut() {
		return rollbackTimeout;
	}

	protected String getEnrollmentServerURL() {
		return enrollmentServerURL;
	}

	protected String getCaFingerPrint() {
		return caFingerPrint;
	}

	protected String getDistinguishedName() {
		return distinguishedName;
	}

	protected String getChallengePassword() {
		return challengePassword;
	}

	/**
	 * Unlike the other getters this one is public, so callers outside the package can read the key
	 * length.
	 */
	public int getKeyLength() {
		return keyLength;
	}

	protected int getEnrollmentMode() {
		return enrollmentMode;
	}

	protected String getCertificateAuthorityDn() {
		return certificateAuthorityDn;
	}

	/**
	 * Validates the member values.
	 */
	private void check() throws MoAccessException {
		// check the URL
		if ((enrollmentServerURL == null) || (enrollmentServerURL.length()
				> StructEnrollmentData.ENROLLMENT_SERVER_URL_MAX_LENGTH)) {
			throw new ValueOutOfRangeException("enrollmentServerURL String too long", "Security");
		}

		// distinguishedName is the only string here with a minimum length as well as a maximum.
		if ((distinguishedName == null) || (distinguishedName.length() > StructEnrollmentData.DISTINGUISHED_NAME_MAX_LENGTH)
				|| (distinguishedName.length() < StructEnrollmentData.DISTINGUISHED_NAME_MIN_LENGTH)) {
			throw new ValueOutOfRangeException("distinguishedName String too long/empty. ", "Security");
		}

		// Only the length of caFingerPrint is tested here; its content is not examined.
		if ((caFingerPrint == null) || (caFingerPrint.length() > StructEnrollmentData.CA_FINGER_PRINT_MAX_LENGTH)) {
			throw new ValueOutOfRangeException("caFingerPrint String format invalid/null", "Security");
		}

		if ((challengePassword == null) || (challengePassword.length()
				> StructEnrollmentData.CHALLENGE_PASSWORD_MAX_LENGTH)) {
			throw new ValueOutOfRangeException("challengePassword String format invalid/null", "Security");
		}

		// keyLength is matched against the EnumKeyLength values rather than a numeric range.
		if (!MoAttributeValidator.isWithinEnum(keyLength, EnumKeyLength.VALUES_ARRAY)) {
			throw new ValueOutOfRangeException("keyLength", "Security");
		}

		// The timeout must lie between ROLLBACK_TIME_OUT_MIN and ROLLBACK_TIME_OUT_MAX, and any
		// failure is reported under the member name rollbackTimeOut.
		MoAttributeValidator.checkIntegerAttribute(EnrollmentData.ROLLBACK_TIMEOUT, rollbackTimeout,
				StructEnrollmentData.ROLLBACK_TIME_OUT_MIN, StructEnrollmentData.ROLLBACK_TIME_OUT_MAX, "Security");

		if (!MoAttributeValidator.isWithinEnum(enrollmentMode, EnumCertEnrollMode.VALUES_ARRAY)) {
			throw new ValueOutOfRangeException("enrollmentMode" + "Invalid value.", "Security");
		}

		// The empty string is exempt, so an omitted certificateAuthorityDn always passes. A
		// non-empty value fails only when it is longer than CERTIFICATE_AUTHORITY_DN_MAX_LENGTH.
		if ((!certificateAuthorityDn.equals("")) && (certificateAuthorityDn.length()
				> StructEnrollmentData.CERTIFICATE_AUTHORITY_DN_MAX_LENGTH)) {
			throw new ValueOutOfRangeException("certificateAuthorityDn" + "Invalid value.", "Security");
		}

	}
}
