/*
 * Defines a three-element record of two strings and an int as name constants, defaults and length
 * bounds, and builds instances of it. createStruct boxes the int and hands StructImpl the names
 * and values as parallel arrays, so the two pair up by index.
 */
package se.elnolia.cello.security.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructInstalledUserDefProfilesInfo {

    public static final String DESCRIPTION = "description";
    public static final int DESCRIPTION_MIN_LENGTH = 0;
    public static final int DESCRIPTION_MAX_LENGTH = 255;
    public static final String DESCRIPTION_DEFAULT = "";

    public static final String LATEST_STATE_CHANGE = "latestStateChange";
    public static final int LATEST_STATE_CHANGE_MIN_LENGTH = 0;
    public static final int LATEST_STATE_CHANGE_MAX_LENGTH = 255;
    public static final String LATEST_STATE_CHANGE_DEFAULT = "";

    public static final String STATE = "state";
    public static final int STATE_DEFAULT = 0;

    public static final String TYPE_NAME = "InstalledUserDefProfilesInfo";

    /**
     * Order matters here: ELEMENT_DEFAULTVALUES and the values array in createStruct follow this
     * index order, so adding or moving an element means changing all three together.
     */
    public static String[] ELEMENT_NAMES = { DESCRIPTION, LATEST_STATE_CHANGE,
            STATE };
    public static Object[] ELEMENT_DEFAULTVALUES = { DESCRIPTION_DEFAULT,
            LATEST_STATE_CHANGE_DEFAULT, new Integer(STATE_DEFAULT) };

    public static Struct createStruct(String description,
            String latestStateChange, int state) {
        Object[] values = {description, latestStateChange,
                new Integer(state)};
        return new StructImpl(ELEMENT_NAMES, values);
    }

}
