/*
 * Gathers the element names, length and range limits and defaults of the EnrollmentData struct,
 * plus a factory that builds one through StructImpl from eight arguments. The factory keeps
 * ELEMENT_NAMES order, so each value lands under the name at the same index. No default-value
 * array is declared here.
 */
package se.elnolia.cello.security.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructEnrollmentData {
	static public final String CA_FINGER_PRINT = "caFingerPrint";

	static public final int CA_FINGER_PRINT_MIN_LENGTH = 0;

	static public final int CA_FINGER_PRINT_MAX_LENGTH = 127;

	static public final String CA_FINGER_PRINT_DEFAULT = "";

	/**
	 * The constant's text ends in URL while the factory's parameter is enrollmentServerUrl; the
	 * stored element name is the constant's text.
	 */
	static public final String ENROLLMENT_SERVER_URL = "enrollmentServerURL";

	static public final int ENROLLMENT_SERVER_URL_MIN_LENGTH = 0;

	static public final int ENROLLMENT_SERVER_URL_MAX_LENGTH = 255;

	static public final String ENROLLMENT_SERVER_URL_DEFAULT = "";

	static public final String DISTINGUISHED_NAME = "distinguishedName";

	/**
	 * The distinguished name needs 1 to 511 characters, whereas the CA distinguished name further
	 * down allows 0 to 511.
	 */
	static public final int DISTINGUISHED_NAME_MIN_LENGTH = 1;

	static public final int DISTINGUISHED_NAME_MAX_LENGTH = 511;

	static public final String DISTINGUISHED_NAME_DEFAULT = "";

	static public final String CHALLENGE_PASSWORD = "challengePassword";

	static public final int CHALLENGE_PASSWORD_MIN_LENGTH = 0;

	/**
	 * The challenge password may be 0 to 21 characters.
	 */
	static public final int CHALLENGE_PASSWORD_MAX_LENGTH = 21;

	static public final String CHALLENGE_PASSWORD_DEFAULT = "";

	static public final String ROLLBACK_TIME_OUT = "rollbackTimeOut";

	/**
	 * The rollback time-out runs from 0 to 240 and has no default, while enrollment mode and key
	 * length have defaults of 0 but no ranges.
	 */
	static public final int ROLLBACK_TIME_OUT_MIN = 0;

	static public final int ROLLBACK_TIME_OUT_MAX = 240;

	static public final String ENROLLMENT_MODE = "enrollmentMode";

	static public final int ENROLLMENT_MODE_DEFAULT = 0;

	static public final String KEY_LENGTH = "keyLength";

	static public final int KEY_LENGTH_DEFAULT = 0;

	static public final String CERTIFICATE_AUTHORITY_DN = "certificateAuthorityDn";

	static public final int CERTIFICATE_AUTHORITY_DN_MIN_LENGTH = 0;

	static public final int CERTIFICATE_AUTHORITY_DN_MAX_LENGTH = 511;

	static public final String CERTIFICATE_AUTHORITY_DN_DEFAULT = "";

	static final public String TYPE_NAME = "EnrollmentData";

	static public String[] ELEMENT_NAMES = { CA_FINGER_PRINT,
			ENROLLMENT_SERVER_URL, DISTINGUISHED_NAME, CHALLENGE_PASSWORD,
			ROLLBACK_TIME_OUT, ENROLLMENT_MODE, KEY_LENGTH,
			CERTIFICATE_AUTHORITY_DN };

	/**
	 * In the values array, the three ints rollbackTimeOut, enrollmentMode and keyLength take
	 * indices 4 to 6 and are boxed. certificateAuthorityDn, a String, comes last at index 7.
	 */
	static public Struct createStruct(final String caFingerPrint,
			final String enrollmentServerUrl, final String distinguishedName,
			final String challengePassword, final int rollbackTimeOut,
			final int enrollmentMode, final int keyLength,
			final String certificateAuthorityDn) {
		Object[] elementValues = { caFingerPrint, enrollmentServerUrl,
				distinguishedName, challengePassword,
				new Integer(rollbackTimeOut), new Integer(enrollmentMode),
				new Integer(keyLength), certificateAuthorityDn };
		return new StructImpl(ELEMENT_NAMES, elementValues);
	}
}
