/*
 * Defines a five-element record of three strings followed by two ints, with name constants,
 * defaults and length bounds, and builds instances of it. createStruct boxes both ints and passes
 * the values to StructImpl in ELEMENT_NAMES order, so names and values pair up by index.
 */
package se.elnolia.cello.security.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructServerInfo {

    public static final String CONNECTION_STATUS_INFO = "connectionStatusInfo";
    public static final int CONNECTION_STATUS_INFO_MIN_LENGTH = 0;
    public static final int CONNECTION_STATUS_INFO_MAX_LENGTH = 255;
    public static final String CONNECTION_STATUS_INFO_DEFAULT = "";

    public static final String SERVER_NAME = "serverName";
    public static final int SERVER_NAME_MIN_LENGTH = 0;
    public static final int SERVER_NAME_MAX_LENGTH = 255;
    public static final String SERVER_NAME_DEFAULT = "";

    public static final String EXT_SERVER_ADDRESS = "extServerAddress";
    public static final int EXT_SERVER_ADDRESS_MIN_LENGTH = 0;
    public static final int EXT_SERVER_ADDRESS_MAX_LENGTH = 255;
    public static final String EXT_SERVER_ADDRESS_DEFAULT = "";

    public static final String EXT_SERV_PROTOCOL = "extServProtocol";
    public static final int EXT_SERV_PROTOCOL_DEFAULT = 0;

    public static final String CONNECTION_STATUS = "connectionStatus";
    /**
     * The only default in this record that is neither empty nor zero; it appears, boxed, as the
     * last entry of ELEMENT_DEFAULTVALUES.
     */
    public static final int CONNECTION_STATUS_DEFAULT = 2;

    public static final String TYPE_NAME = "ServerInfo";

    /**
     * Unlike StructServerConfig, extServerAddress comes before extServProtocol here, so index 2 is
     * a string and index 3 an int. Code that reads both record types by position must not share
     * offsets between them.
     */
    public static String[] ELEMENT_NAMES = { CONNECTION_STATUS_INFO,
            SERVER_NAME, EXT_SERVER_ADDRESS, EXT_SERV_PROTOCOL,
            CONNECTION_STATUS };
    public static Object[] ELEMENT_DEFAULTVALUES = {
            CONNECTION_STATUS_INFO_DEFAULT, SERVER_NAME_DEFAULT,
            EXT_SERVER_ADDRESS_DEFAULT, new Integer(EXT_SERV_PROTOCOL_DEFAULT),
            new Integer(CONNECTION_STATUS_DEFAULT) };

    public static Struct createStruct(String connectionStatusInfo,
            String serverName, String extServerAddress, int extServProtocol,
            int connectionStatus) {
        Object[] values = { connectionStatusInfo, serverName,
                extServerAddress, new Integer(extServProtocol),
                new Integer(connectionStatus) };
        return new StructImpl(ELEMENT_NAMES, values);
    }

}
