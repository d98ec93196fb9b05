/*
 * Describes the Cipher struct: seven String elements, each defaulting to empty. ELEMENT_NAMES,
 * ELEMENT_DEFAULTVALUES and createStruct's arguments all share one order, so StructImpl can pair
 * names with values by index.
 */
package se.elnolia.cello.security.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructCipher {
	static public final String AUTHENTICATION = "authentication";

	static public final String AUTHENTICATION_DEFAULT = "";

	static public final String ENCRYPTION = "encryption";

	static public final String ENCRYPTION_DEFAULT = "";

	static public final String EXPORT = "export";

	static public final String EXPORT_DEFAULT = "";

	static public final String KEY_EXCHANGE = "keyExchange";

	static public final String KEY_EXCHANGE_DEFAULT = "";

	static public final String MAC = "mac";

	static public final String MAC_DEFAULT = "";

	static public final String NAME = "name";

	static public final String NAME_DEFAULT = "";

	static public final String PROTOCOL_VERSION = "protocolVersion";

	static public final String PROTOCOL_VERSION_DEFAULT = "";

	static final public String TYPE_NAME = "Cipher";

	/**
	 * The names are in alphabetical order. If an element is inserted, the defaults array and
	 * createStruct's values must be changed at the same position.
	 */
	static public String[] ELEMENT_NAMES = { AUTHENTICATION, ENCRYPTION,
			EXPORT, KEY_EXCHANGE, MAC, NAME, PROTOCOL_VERSION, };

	static public Object[] ELEMENT_DEFAULTVALUES = { AUTHENTICATION_DEFAULT,
			ENCRYPTION_DEFAULT, EXPORT_DEFAULT, KEY_EXCHANGE_DEFAULT,
			MAC_DEFAULT, NAME_DEFAULT, PROTOCOL_VERSION_DEFAULT, };

	/**
	 * No conversion happens: all seven arguments are Strings and go into the values array as
	 * given, so a null argument reaches StructImpl unchanged.
	 */
	static public Struct createStruct(final String authentication,
			final String encryption, final String export,
			final String keyExchange, final String mac, final String name,
			final String protocolVersion) {
		Object[] elementValues = { authentication, encryption, export,
				keyExchange, mac, name, protocolVersion, };
		return new StructImpl(ELEMENT_NAMES, elementValues);
	}
}
