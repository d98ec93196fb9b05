/*
 * Holds the element names, limits and defaults of the ActiveUserDefProfilesInfo struct, and a
 * factory that builds one through StructImpl. ELEMENT_NAMES and ELEMENT_DEFAULTVALUES line up by
 * position, and createStruct lists its values in the same order, so each name labels the value at
 * its index.
 */
package se.elnolia.cello.security.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructActiveUserDefProfilesInfo {
	static public final String DESCRIPTION = "description";

	static public final int DESCRIPTION_MIN_LENGTH = 0;

	static public final int DESCRIPTION_MAX_LENGTH = 255;

	static public final String DESCRIPTION_DEFAULT = "";

	static public final String LATEST_STATE_CHANGE = "latestStateChange";

	static public final int LATEST_STATE_CHANGE_MIN_LENGTH = 0;

	static public final int LATEST_STATE_CHANGE_MAX_LENGTH = 255;

	static public final String LATEST_STATE_CHANGE_DEFAULT = "";

	static public final String STATE = "state";

	static public final int STATE_DEFAULT = 0;

	static final public String TYPE_NAME = "ActiveUserDefProfilesInfo";

	static public String[] ELEMENT_NAMES = { DESCRIPTION, LATEST_STATE_CHANGE,
			STATE, };

	static public Object[] ELEMENT_DEFAULTVALUES = { DESCRIPTION_DEFAULT,
			LATEST_STATE_CHANGE_DEFAULT, new Integer(STATE_DEFAULT), };

	/**
	 * For example, createStruct("text", "t1", 2) yields description "text", latestStateChange "t1"
	 * and state as Integer 2. The int is boxed because the values array holds Objects.
	 */
	static public Struct createStruct(final String description,
			final String latestStateChange, final int state) {
		Object[] elementValues = { description, latestStateChange,
				new Integer(state), };
		return new StructImpl(ELEMENT_NAMES, elementValues);
	}
}
