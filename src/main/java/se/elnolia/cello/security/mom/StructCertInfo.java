/*
 * createStruct pairs ELEMENT_NAMES with its arguments by index and hands both arrays to
 * StructImpl.
 */
package se.elnolia.cello.security.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Names, limits and a factory for the CertInfo struct. It has no default-value array.
 */
public abstract class StructCertInfo {
	/**
	 * category is the only int element and the only one without a default; createStruct boxes it
	 * and puts it first.
	 */
	static public final String CATEGORY = "category";

	static public final String ISSUER = "issuer";

	static public final String ISSUER_DEFAULT = "";

	static public final String SUBJECT = "subject";

	static public final String SUBJECT_DEFAULT = "";

	static public final String SERIAL_NUMBER = "serialNumber";

	static public final String SERIAL_NUMBER_DEFAULT = "";

	static public final String NOT_VALID_BEFORE = "notValidBefore";

	static public final String NOT_VALID_BEFORE_DEFAULT = "";

	static public final String NOT_VALID_AFTER = "notValidAfter";

	static public final String NOT_VALID_AFTER_DEFAULT = "";

	/**
	 * Fingerprint is the only element here with length limits, 0 to 127 characters.
	 */
	static public final String FINGERPRINT = "fingerprint";

	static public final int FINGERPRINT_MIN_LENGTH = 0;

	static public final int FINGERPRINT_MAX_LENGTH = 127;

	static public final String FINGERPRINT_DEFAULT = "";

	static final public String TYPE_NAME = "CertInfo";

	static public String[] ELEMENT_NAMES = { CATEGORY, ISSUER, SUBJECT,
			SERIAL_NUMBER, NOT_VALID_BEFORE, NOT_VALID_AFTER, FINGERPRINT };

	/**
	 * Argument order must match ELEMENT_NAMES. Swapping issuer and subject at a call site would
	 * store each value under the other's name, since all three are Strings and nothing checks
	 * their content.
	 */
	static public Struct createStruct(final int category, final String issuer,
			final String subject, final String serialNumber,
			final String notValidBefore, final String notValidAfter,
			final String fingerprint) {
		Object[] elementValues = { new Integer(category), issuer, subject,
				serialNumber, notValidBefore, notValidAfter, fingerprint };
		return new StructImpl(ELEMENT_NAMES, elementValues);
	}
}
