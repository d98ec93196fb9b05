/*
 * Declares the names, limits and defaults of the CertSpec struct, and a factory that places its
 * values in ELEMENT_NAMES order and builds the struct through StructImpl. No default-value array
 * is declared.
 */
package se.elnolia.cello.security.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructCertSpec {
	static public final String FILE_NAME = "fileName";

	static public final int FILE_NAME_MIN_LENGTH = 0;

	static public final int FILE_NAME_MAX_LENGTH = 255;

	static public final String FILE_NAME_DEFAULT = "";

	static public final String SERIAL_NUMBER = "serialNumber";

	/**
	 * The serial number must be 1 to 64 characters, while fileName and fingerprint allow a length
	 * of 0.
	 */
	static public final int SERIAL_NUMBER_MIN_LENGTH = 1;

	static public final int SERIAL_NUMBER_MAX_LENGTH = 64;

	static public final String SERIAL_NUMBER_DEFAULT = "";

	static public final String FINGERPRINT = "fingerprint";

	static public final int FINGERPRINT_MIN_LENGTH = 0;

	static public final int FINGERPRINT_MAX_LENGTH = 127;

	static public final String FINGERPRINT_DEFAULT = "";

	static public final String CATEGORY = "category";

	static final public String TYPE_NAME = "CertSpec";

	static public String[] ELEMENT_NAMES = { FILE_NAME, SERIAL_NUMBER,
			FINGERPRINT, CATEGORY };

	/**
	 * Here category comes last, boxed as an Integer, whereas in CertInfo it comes first.
	 */
	static public Struct createStruct(final String fileName,
			final String serialNumber, final String fingerprint,
			final int category) {
		Object[] elementValues = { fileName, serialNumber, fingerprint,
				new Integer(category) };
		return new StructImpl(ELEMENT_NAMES, elementValues);
	}
}
