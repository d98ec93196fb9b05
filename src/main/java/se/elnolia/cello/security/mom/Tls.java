/*
 * Declares a managed object's contract: string constants naming its attributes, length bounds and
 * a default for the user label, and accessors for each attribute. Every accessor takes a
 * Coordinator and declares MoAccessException, so reads and writes go through the caller's
 * coordinator. The user label and cipher filter can be read and written, while enabledCipher and
 * supportedCipher only have getters and come back as Struct arrays.
 */
package se.elnolia.cello.security.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface Tls {

    public static final String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final String USER_LABEL_DEFAULT = "";

    public static final String CIPHER_FILTER = "cipherFilter";
    public static final String CIPHER_FILTER_DEFAULT = "";

    public static final String ENABLED_CIPHER = "enabledCipher";

    public static final String SUPPORTED_CIPHER = "supportedCipher";

    public static final String TYPE_NAME = "Tls";

    public static final String TLS_ID = "TlsId";

    /* Attribute accessors */

    public abstract String getUserLabel(Coordinator t) throws MoAccessException;

    public abstract void setUserLabel(String userLabel, Coordinator t)
            throws MoAccessException;

    public abstract String getCipherFilter(Coordinator t)
            throws MoAccessException;

    public abstract void setCipherFilter(String cipherFilter, Coordinator t)
            throws MoAccessException;

    public abstract Struct[] getEnabledCipher(Coordinator t)
            throws MoAccessException;

    public abstract Struct[] getSupportedCipher(Coordinator t)
            throws MoAccessException;

}
