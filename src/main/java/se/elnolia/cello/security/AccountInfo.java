/*
 * Turns a three-member Struct into an account holder of remote host, user ID and password strings.
 * The Struct constructor first checks the member count. It then type-checks each member and
 * screens the password for illegal characters. Last, the shared check method validates the host
 * name and the length bounds, and any failure ends in an exception. The getters are protected, so
 * only this package and subclasses can read the values.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.mao.IpAddressValidation;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

/**
 * The Java object represents the AccountInfo struct type.
 */

public class AccountInfo {

	/**
	 * remoteHost attribute in the AccountInfo struct
	 */
	private String remoteHost = null;

	/**
	 * userID attribute in the AccountInfo struct
	 */
	private String userID = null;

	/**
	 * password attribute in the AccountInfo struct
	 */
	private String password = null;

	public static final String REMOTE_HOST = "remoteHost";

	public static final String USER_ID = "userID";

	public static final String PASSWORD = "password";

	public AccountInfo() throws MoAccessException {
		check();
	}

	/**
	 * AccountInfo constructor.
	 * 
	 * @param struct
	 *            structured attribute type used as a holder of attributes.
	 */
	public AccountInfo(Struct struct) throws MoAccessException {
		// Exactly three members are required, and the count is tested before any value is read. A
		// struct with a fourth member is rejected even when the three known names are present.
		if (struct.getNames().length != 3) {
			throw new ValueOutOfRangeException("Missing member in accountInfo", "Security");
		}
		else {
			if (struct.getValue(AccountInfo.USER_ID) instanceof String) {
				userID = (String) struct.getValue(AccountInfo.USER_ID);
			}
			else {
				throw new WrongAttributeTypeException(AccountInfo.USER_ID, "Security");
			}
		}

		if (struct.getValue(AccountInfo.REMOTE_HOST) instanceof String) {
			remoteHost = (String) struct.getValue(AccountInfo.REMOTE_HOST);
		}
		else {
			throw new WrongAttributeTypeException(AccountInfo.REMOTE_HOST, "Security");
		}

		if (struct.getValue(AccountInfo.PASSWORD) instanceof String) {
			// The password is screened for illegal characters before it is stored, so a rejected
			// password never reaches the field.
			MoAttributeValidator.validateForIllegalCharacters(AccountInfo.PASSWORD, (String) struct.getValue(AccountInfo.PASSWORD), "Security");
			password = (String) struct.getValue(AccountInfo.PASSWORD);
		}
		else {
			throw new WrongAttributeTypeException(AccountInfo.PASSWORD, "Security");
		}
		// The instanceof tests above already reject null values, so on this path check in effect
		// enforces only the host-name rule and the 1 to 21 character lengths.
		check();
	}

	protected String getRemoteHost() {
		return remoteHost;
	}

	protected String getUserID() {
		return userID;
	}

	protected String getPassword() {
		return password;
	}

	/**
	 * Validates the member values.
	 */
	private void check() throws MoAccessException {
		// This null test has to come before host-name validation, which receives remoteHost as it
		// is.
		if (remoteHost == null) {
			throw new ValueOutOfRangeException("remoteHost String is NULL", "Security");
		}
		// check the remoteHost
		IpAddressValidation.validateHostName(remoteHost, "Security", "");

		// Lengths are counted in Java chars. A 21-char user ID passes, a 22-char one fails, and
		// the empty string fails the lower bound of 1.
		if ((userID == null) || (userID.length() > 21) || (userID.length() < 1)) {
			throw new ValueOutOfRangeException("userID String too long/empty", "Security");
		}

		// The password uses the same 1 to 21 bounds as userID, so for example a 25-char password
		// is rejected here.
		if ((password == null) || (password.length() > 21) || (password.length() < 1)) {
			throw new ValueOutOfRangeException("password String too long/empty", "Security");
		}

	}
}
