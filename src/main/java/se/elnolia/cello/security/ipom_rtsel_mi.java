/*
 * Provides a fixed table through the standard ListResourceBundle lookup, so callers read each
 * value with getString or getObject. The table maps serviceName, the three pv*Wanted names,
 * froType and the external server list attribute names to short string values. The nested element
 * names live in protected constants, and CONTENTS reuses those same constants as keys, so lookups
 * by constant and the table share one spelling. The two public int constants sit outside the
 * table, and no bundle lookup returns them.
 */
package se.elnolia.cello.security;

import java.util.ListResourceBundle;

public class ipom_rtsel_mi extends ListResourceBundle {
    /**
     * ListResourceBundle calls this when it first needs a value and copies the pairs into its own
     * map; returning the shared static array means every instance is built from the same pairs.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }

    /**
     * Element keys join a parent name and a member name with an underscore, and each one gets its
     * own code: extServerListConfigElement resolves to 21 and
     * extServerListConfigElement_serverName to 22.
     */
    protected static final String EXT_SERVER_LIST_CONFIG_ELEMENT =
                                             "extServerListConfigElement";


    protected static final String EXT_SERVER_LIST_CONFIG_ELEMENT_SERVER_NAME =
                                            "extServerListConfigElement_serverName";

    protected static final String
            EXT_SERVER_LIST_CONFIG_ELEMENT_EXT_SERV_PROTOCOL =
                "extServerListConfigElement_extServProtocol";


    protected static final String
        EXT_SERVER_LIST_CONFIG_ELEMENT_EXT_SERVER_ADDRESS =
        "extServerListConfigElement_extServerAddress";


    protected static final String EXT_SERVER_LIST_INFO_ELEMENT =
        "extServerListInfoElement";

    protected static final String
            EXT_SERVER_LIST_INFO_ELEMENT_CONNECTION_STATUS_INFO =
                    "extServerListInfoElement_connectionStatusInfo";


    protected static final String EXT_SERVER_LIST_INFO_ELEMENT_SERVER_NAME =
        "extServerListInfoElement_serverName";


    protected static final String EXT_SERVER_LIST_INFO_ELEMENT_EXT_SERVER_ADDRESS =
        "extServerListInfoElement_extServerAddress";

    protected static final String EXT_SERVER_LIST_INFO_ELEMENT_EXT_SERV_PROTOCOL =
        "extServerListInfoElement_extServProtocol";

   protected static final String EXT_SERVER_LIST_INFO_ELEMENT_CONNECTION_STATUS =
        "extServerListInfoElement_connectionStatus";


    /**
     * These are read directly as class constants; they have no row in CONTENTS.
     */
    public static final int ADD_EXTERNAL_SERVER = 101;
    public static final int DELETE_EXTERNAL_SERVER = 102;


    /**
     * Every value is a String, so getString succeeds for each key listed here, and no value is
     * used twice. A key missing from this table makes getString throw MissingResourceException
     * unless a parent bundle supplies it.
     */
    final static Object[][] CONTENTS = {
        {"serviceName",   "IPOM_RTSELMI_SERVICE_NAME"},
        {"pvFirstWanted",  "R1A"},
        {"pvSecondWanted",  "R1A"},
        {"pvThirdWanted",  "R1A"},
        {"froType",   "C0B"},
        {"extServerListConfig",   "31"},
        {"featureState",   "32"},
        {"licenseState",   "33"},
        {"status",   "34"},
        {"connAttemptTimeOut",   "35"},
        {"extServerListInfo",   "36"},
        {"extServerAppName",   "37"},
        {"extServerLogLevel",   "38"},
        {EXT_SERVER_LIST_CONFIG_ELEMENT,   "21"},
        {EXT_SERVER_LIST_CONFIG_ELEMENT_SERVER_NAME,   "22"},
        {EXT_SERVER_LIST_CONFIG_ELEMENT_EXT_SERV_PROTOCOL,   "23"},
        {EXT_SERVER_LIST_CONFIG_ELEMENT_EXT_SERVER_ADDRESS,   "24"},
        {EXT_SERVER_LIST_INFO_ELEMENT,   "25"},
        {EXT_SERVER_LIST_INFO_ELEMENT_CONNECTION_STATUS_INFO,   "26"},
        {EXT_SERVER_LIST_INFO_ELEMENT_SERVER_NAME,   "27"},
        {EXT_SERVER_LIST_INFO_ELEMENT_EXT_SERVER_ADDRESS,   "28"},
        {EXT_SERVER_LIST_INFO_ELEMENT_EXT_SERV_PROTOCOL,   "29"},
        {EXT_SERVER_LIST_INFO_ELEMENT_CONNECTION_STATUS,   "30"}
    };
}
