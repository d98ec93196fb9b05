/*
 * Maps serviceName, the pv*Wanted names, froType and the selected and supported cipher, key
 * exchange and MAC attribute names to fixed string values through ListResourceBundle. The six
 * *_member keys are also held as protected constants, so code that looks them up and the table
 * share one spelling.
 */
package se.elnolia.cello.security;

import java.util.ListResourceBundle;

public class ipom_ssh_mi extends ListResourceBundle {
    /**
     * Returns the shared static table itself, which the bundle loads into its lookup map on first
     * use.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }

    protected static final String SELECTED_CIPHER_MEMBER =
        "selectedCipher_member";
    protected static final String SELECTED_KEY_EXCHANGE_MEMBER =
        "selectedKeyExchange_member";
    protected static final String SELECTED_MAC_MEMBER =
        "selectedMac_member";
    protected static final String SUPPORTED_CIPHER_MEMBER =
        "supportedCipher_member";
    protected static final String SUPPORTED_KEY_EXCHANGE_MEMBER =
        "supportedKeyExchange_member";
    protected static final String SUPPORTED_MAC_MEMBER =
        "supportedMac_member";

    /**
     * Each list name and its member key resolve to different codes: selectedCipher gives 30 while
     * selectedCipher_member gives 36.
     */
    final static Object[][] CONTENTS = {
        {"serviceName",   "IPOM_SSHMI_SERVICE_NAME"},
        {"pvFirstWanted",  "R2A"},
        {"pvSecondWanted",  "R1A"},
        {"pvThirdWanted",  "R1A"},
        {"froType",   "C0F"},
        {"selectedCipher",   "30"},
        {"selectedKeyExchange",   "31"},
        {"selectedMac",   "32"},
        {"supportedCipher",   "33"},
        {"supportedKeyExchange",   "34"},
        {"supportedMac",   "35"},
        {"idleSessionTimeout",   "42"},
   {SELECTED_CIPHER_MEMBER, "36"},
   {SELECTED_KEY_EXCHANGE_MEMBER, "37"},
   {SELECTED_MAC_MEMBER, "38"},
   {SUPPORTED_CIPHER_MEMBER, "39"},
   {SUPPORTED_KEY_EXCHANGE_MEMBER, "40"},
   {SUPPORTED_MAC_MEMBER, "41"}
    };
}
