/*
 * Maps serviceName, the pv*Wanted names, froType and the cipher attribute names to fixed string
 * values through ListResourceBundle, so callers resolve each name with getString. The enabled and
 * supported cipher element keys are held as protected constants and reused as table keys, so
 * lookups by constant and the table share one spelling. The bundle loads CONTENTS into its lookup
 * map on first use through getContents.
 */
package se.elnolia.cello.security;

import java.util.ListResourceBundle;

public class ipom_tls_mi extends ListResourceBundle {
    /**
     * Hands back the static array itself rather than building a new one, so every instance draws
     * on the same pairs.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }

    /**
     * Keys form two parallel groups, enabledCipherElement and supportedCipherElement, and each
     * group has the same seven member suffixes. The groups still carry distinct codes, so
     * enabledCipherElement_name resolves to 39 while supportedCipherElement_name resolves to 47.
     */
    protected static final String ENABLED_CIPHER_ELEMENT =
        "enabledCipherElement";
    protected static final String ENABLED_CIPHER_ELEMENT_AUTHENTICATION =
        "enabledCipherElement_authentication";
    protected static final String ENABLED_CIPHER_ELEMENT_ENCRYPTION =
        "enabledCipherElement_encryption";
    protected static final String ENABLED_CIPHER_ELEMENT_EXPORT =
        "enabledCipherElement_export";
    protected static final String ENABLED_CIPHER_ELEMENT_KEY_EXCHANGE =
        "enabledCipherElement_keyExchange";
    protected static final String ENABLED_CIPHER_ELEMENT_MAC =
        "enabledCipherElement_mac";
    protected static final String ENABLED_CIPHER_ELEMENT_NAME =
        "enabledCipherElement_name";
    protected static final String ENABLED_CIPHER_ELEMENT_PROTOCOL_VERSION =
        "enabledCipherElement_protocolVersion";
    protected static final String SUPPORTED_CIPHER_ELEMENT =
        "supportedCipherElement";
    protected static final String SUPPORTED_CIPHER_ELEMENT_AUTHENTICATION =
        "supportedCipherElement_authentication";
    protected static final String SUPPORTED_CIPHER_ELEMENT_ENCRYPTION =
        "supportedCipherElement_encryption";
    protected static final String SUPPORTED_CIPHER_ELEMENT_EXPORT =
        "supportedCipherElement_export";
    protected static final String SUPPORTED_CIPHER_ELEMENT_KEY_EXCHANGE =
        "supportedCipherElement_keyExchange";
    protected static final String SUPPORTED_CIPHER_ELEMENT_MAC =
        "supportedCipherElement_mac";
    protected static final String SUPPORTED_CIPHER_ELEMENT_NAME =
        "supportedCipherElement_name";
    protected static final String SUPPORTED_CIPHER_ELEMENT_PROTOCOL_VERSION =
        "supportedCipherElement_protocolVersion";

    /**
     * The codes rise in one run from 30 through 48 and no two keys share a value. The parent names
     * cipherFilter, enabledCipher and supportedCipher take 30 to 32, each element key takes 33 or
     * 41, and the members follow their element in the same order as the constants above.
     */
    final static Object[][] CONTENTS = {
        {"serviceName",   "IPOM_TLSMI_SERVICE_NAME"},
        {"pvFirstWanted",  "R1A"},
        {"pvSecondWanted",  "R1A"},
        {"pvThirdWanted",  "R1A"},
        {"froType",   "C0E"},
        {"cipherFilter",   "30"},
        {"enabledCipher",   "31"},
        {"supportedCipher",   "32"},
        {ENABLED_CIPHER_ELEMENT,   "33"},
        {ENABLED_CIPHER_ELEMENT_AUTHENTICATION,   "34"},
        {ENABLED_CIPHER_ELEMENT_ENCRYPTION,   "35"},
        {ENABLED_CIPHER_ELEMENT_EXPORT,   "36"},
        {ENABLED_CIPHER_ELEMENT_KEY_EXCHANGE,   "37"},
        {ENABLED_CIPHER_ELEMENT_MAC,   "38"},
        {ENABLED_CIPHER_ELEMENT_NAME,   "39"},
        {ENABLED_CIPHER_ELEMENT_PROTOCOL_VERSION,   "40"},
        {SUPPORTED_CIPHER_ELEMENT,   "41"},
        {SUPPORTED_CIPHER_ELEMENT_AUTHENTICATION,   "42"},
        {SUPPORTED_CIPHER_ELEMENT_ENCRYPTION,   "43"},
        {SUPPORTED_CIPHER_ELEMENT_EXPORT,   "44"},
        {SUPPORTED_CIPHER_ELEMENT_KEY_EXCHANGE,   "45"},
        {SUPPORTED_CIPHER_ELEMENT_MAC,   "46"},
        {SUPPORTED_CIPHER_ELEMENT_NAME,   "47"},
        {SUPPORTED_CIPHER_ELEMENT_PROTOCOL_VERSION,   "48"}
    };
}
