/*
 * Defines a three-element record of a name string, an int and an address string, with name
 * constants, defaults and length bounds, and builds instances of it. createStruct boxes the int in
 * an Integer so all values fit one Object array, laid out in ELEMENT_NAMES order for StructImpl.
 */
package se.elnolia.cello.security.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructServerConfig {

    public static final String SERVER_NAME = "serverName";
    public static final int SERVER_NAME_MIN_LENGTH = 0;
    public static final int SERVER_NAME_MAX_LENGTH = 255;
    public static final String SERVER_NAME_DEFAULT = "";

    public static final String EXT_SERV_PROTOCOL = "extServProtocol";
    public static final int EXT_SERV_PROTOCOL_DEFAULT = 0;

    public static final String EXT_SERVER_ADDRESS = "extServerAddress";
    public static final int EXT_SERVER_ADDRESS_MIN_LENGTH = 0;
    public static final int EXT_SERVER_ADDRESS_MAX_LENGTH = 255;
    public static final String EXT_SERVER_ADDRESS_DEFAULT = "";

    public static final String TYPE_NAME = "ServerConfig";

    public static String[] ELEMENT_NAMES = { SERVER_NAME, EXT_SERV_PROTOCOL,
            EXT_SERVER_ADDRESS };
    /**
     * The int default is boxed the same way as in createStruct, so the default array and a created
     * struct hold the same value type at each index.
     */
    public static Object[] ELEMENT_DEFAULTVALUES = { SERVER_NAME_DEFAULT,
            new Integer(EXT_SERV_PROTOCOL_DEFAULT),
            EXT_SERVER_ADDRESS_DEFAULT };

    public static Struct createStruct(String serverName, int extServProtocol,
            String extServerAddress) {
        Object[] values = { serverName, new Integer(extServProtocol),
                extServerAddress };
        return new StructImpl(ELEMENT_NAMES, values);
    }

}
