/*
 * Builds a certificate description from a four-member Struct: file name, serial number and
 * fingerprint strings plus an integer category. The Struct constructor rejects any member count
 * other than four and then type-checks each member. It then calls check, which applies the length
 * limits from StructCertSpec and requires the category to be one of the EnumCertCategory values.
 * The no-argument constructor skips check and leaves the strings null and the category at -1.
 * Protected getters expose the stored values to the package and to subclasses.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.security.mom.EnumCertCategory;
import se.elnolia.cello.security.mom.StructCertSpec;

/**
 * The Java object represents the CertSpec struct type.
 */

public class CertSpec {

	/**
	 * category attribute in the CertSpec struct
	 */
	private int category = -1;

	/**
	 * fileName attribute in the CertSpec struct
	 */
	private String fileName = null;

	/**
	 * serialNumber attribute in the CertSpec struct
	 */
	private String serialNumber = null;

	/**
	 * fingerprint attribute in the CertSpec struct
	 */
	private String fingerprint = null;

	/**
	 * No validation runs here, so the getters of an instance built this way return null strings
	 * and a category of -1.
	 */
	public CertSpec() throws MoAccessException {
	}

	/**
	 * CertSpec constructor.
	 * 
	 * @param struct
	 *            structured attribute type used as a holder of attributes.
	 */
	public CertSpec(Struct struct) throws MoAccessException {
		// The member count must be exactly four, and it is tested before any name is looked up.
		if (struct.getNames().length != 4) {
			throw new ValueOutOfRangeException("Missing member in certSpec", "Security");
		}
		else {
			if (struct.getValue("fileName") instanceof String) {
				fileName = (String) struct.getValue("fileName");
			}
			else {
				throw new WrongAttributeTypeException("fileName", "Security");
			}
		}
		if (struct.getValue("serialNumber") instanceof String) {
			serialNumber = (String) struct.getValue("serialNumber");
		}
		else {
			throw new WrongAttributeTypeException("serialNumber", "Security");
		}

		if (struct.getValue("fingerprint") instanceof String) {
			fingerprint = (String) struct.getValue("fingerprint");
		}
		else {
			throw new WrongAttributeTypeException("fingerprint", "Security");
		}

		// The category must be an Integer object; any other numeric wrapper, such as Long, fails
		// the instanceof test and throws WrongAttributeTypeException.
		if (struct.getValue("category") instanceof Integer) {
			category = ((Integer) struct.getValue("category")).intValue();
		}
		else {
			throw new WrongAttributeTypeException("category", "Security");
		}
		check();
	}

	protected int getCategory() {
		return category;
	}

	protected String getSerialNumber() {
		return serialNumber;
	}

	protected String getFileName() {
		return fileName;
	}

	protected String getFingerprint() {
		return fingerprint;
	}

	/**
	 * Validates the member values.
	 */
	private void check() throws MoAccessException {
		// Unlike fileName and fingerprint, serialNumber is also checked against a minimum length
		// from StructCertSpec.
		if ((serialNumber == null) || (serialNumber.length() < StructCertSpec.SERIAL_NUMBER_MIN_LENGTH)
				|| (serialNumber.length() > StructCertSpec.SERIAL_NUMBER_MAX_LENGTH)) {
			throw new ValueOutOfRangeException("serialNumber String too long/empty", "Security");
		}

		// fileName and fingerprint have only an upper length bound, so an empty string is accepted
		// for either of them.
		if ((fileName == null) || (fileName.length() > StructCertSpec.FILE_NAME_MAX_LENGTH)) {
			throw new ValueOutOfRangeException("fileName String too long/empty", "Security");
		}
		if ((fingerprint == null) || (fingerprint.length() > StructCertSpec.FINGERPRINT_MAX_LENGTH)) {
			throw new ValueOutOfRangeException("fingerprint String too long/empty", "Security");
		}
		// The category check runs last, so a string of bad length is reported before a bad
		// category.
		MoAttributeValidator.checkEnumAttribute("category", category, EnumCertCategory.VALUES_ARRAY, "Security");
	}
}
