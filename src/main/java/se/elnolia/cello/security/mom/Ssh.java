/*
 * Declares access to the Ssh managed object: name constants for its attributes, their length,
 * range and default values, and getters and setters that each take a Coordinator and declare
 * MoAccessException. The selected cipher, key-exchange and MAC lists are settable String arrays
 * that default to empty arrays. The supported lists have getters only.
 */
package se.elnolia.cello.security.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Ssh {
	// Definition of elements attributes
	static public final String SSH_ID = "SshId";
	static public final String USER_LABEL = "userLabel";
	static public final int USER_LABEL_MIN_LENGTH = 0;
	static public final int USER_LABEL_MAX_LENGTH = 128;
	static public final String USER_LABEL_DEFAULT = "";
	static public final String SELECTED_CIPHER = "selectedCipher";
	static public final String[] SELECTED_CIPHER_DEFAULT = {};
	static public final String SELECTED_KEY_EXCHANGE = "selectedKeyExchange";
	static public final String[] SELECTED_KEY_EXCHANGE_DEFAULT = {};
	static public final String SELECTED_MAC = "selectedMac";
	static public final String[] SELECTED_MAC_DEFAULT = {};
	static public final String SUPPORTED_CIPHER = "supportedCipher";
	static public final String SUPPORTED_KEY_EXCHANGE = "supportedKeyExchange";
	static public final String SUPPORTED_MAC = "supportedMac";
	/**
	 * The idle session timeout runs from 180 to 900 with a default of 600, so 100 or 1000 would
	 * fall outside the range.
	 */
	static public final String IDLE_SESSION_TIMEOUT = "idleSessionTimeout";
	static public final int IDLE_SESSION_TIMEOUT_MIN = 180;
	static public final int IDLE_SESSION_TIMEOUT_MAX = 900;
	static public final int IDLE_SESSION_TIMEOUT_DEFAULT = 600;

	static final public String TYPE_NAME = "Ssh";


	public String getUserLabel(final Coordinator coordinator)
			throws MoAccessException;

	public void setUserLabel(final String userLabel,
			final Coordinator coordinator) throws MoAccessException;

	/**
	 * Each selected list has a matching supported list below, and the selected lists are the only
	 * arrays a caller can write.
	 */
	public String[] getSelectedCipher(final Coordinator coordinator)
			throws MoAccessException;

	public void setSelectedCipher(final String[] selectedCipher,
			final Coordinator coordinator) throws MoAccessException;

	public String[] getSelectedKeyExchange(final Coordinator coordinator)
			throws MoAccessException;

	public void setSelectedKeyExchange(final String[] selectedKeyExchange,
			final Coordinator coordinator) throws MoAccessException;

	public String[] getSelectedMac(final Coordinator coordinator)
			throws MoAccessException;

	public void setSelectedMac(final String[] selectedMac,
			final Coordinator coordinator) throws MoAccessException;

	public String[] getSupportedCipher(final Coordinator coordinator)
			throws MoAccessException;

	public String[] getSupportedKeyExchange(final Coordinator coordinator)
			throws MoAccessException;

	public String[] getSupportedMac(final Coordinator coordinator)
			throws MoAccessException;

	public int getIdleSessionTimeout(final Coordinator coordinator)
			throws MoAccessException;

	public void setIdleSessionTimeout(final int idleSessionTimeout,
			final Coordinator coordinator) throws MoAccessException;

}
