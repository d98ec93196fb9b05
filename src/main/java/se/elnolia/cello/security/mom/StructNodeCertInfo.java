/*
 * Defines a six-element record whose elements are all strings, giving each a name constant and an
 * empty-string default, and builds instances of it. createStruct places its arguments in
 * ELEMENT_NAMES order and passes both arrays to StructImpl, which receives names and values paired
 * by position.
 */
package se.elnolia.cello.security.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructNodeCertInfo {

    public static final String ISSUER = "issuer";
    public static final String ISSUER_DEFAULT = "";
    public static final String SUBJECT = "subject";
    public static final String SUBJECT_DEFAULT = "";
    public static final String SERIAL_NUMBER = "serialNumber";
    public static final String SERIAL_NUMBER_DEFAULT = "";
    public static final String NOT_VALID_BEFORE = "notValidBefore";
    public static final String NOT_VALID_BEFORE_DEFAULT = "";
    public static final String NOT_VALID_AFTER = "notValidAfter";
    public static final String NOT_VALID_AFTER_DEFAULT = "";
    public static final String FINGERPRINT = "fingerprint";
    /**
     * Only fingerprint carries length bounds in this record, 0 to 127; createStruct passes every
     * string through as given.
     */
    public static final int FINGERPRINT_MIN_LENGTH = 0;
    public static final int FINGERPRINT_MAX_LENGTH = 127;
    public static final String FINGERPRINT_DEFAULT = "";

    public static final String TYPE_NAME = "NodeCertInfo";

    public static String[] ELEMENT_NAMES = { ISSUER, SUBJECT, SERIAL_NUMBER,
            NOT_VALID_BEFORE, NOT_VALID_AFTER, FINGERPRINT };
    public static Object[] ELEMENT_DEFAULTVALUES = { ISSUER_DEFAULT,
            SUBJECT_DEFAULT, SERIAL_NUMBER_DEFAULT, NOT_VALID_BEFORE_DEFAULT,
            NOT_VALID_AFTER_DEFAULT, FINGERPRINT_DEFAULT };

    public static Struct createStruct(String issuer, String subject,
            String serialNumber, String notValidBefore, String notValidAfter,
            String fingerprint) {
        // Argument order must track ELEMENT_NAMES exactly: swapping issuer and subject here, for
        // example, would store each value under the other's name.
        Object[] values = { issuer, subject, serialNumber, notValidBefore,
                notValidAfter, fingerprint };
        return new StructImpl(ELEMENT_NAMES, values);
    }

}
