// Stand-in for the node's management framework (see README): the value rules of MO attributes.
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;

public final class MoAttributeValidator {
    private MoAttributeValidator() {
    }

    /** Refuses any character outside printable ASCII. */
    public static void validateForIllegalCharacters(String attribute, String value, String moType) throws MoAccessException {
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) < ' ' || value.charAt(i) > '~') {
                throw new ValueOutOfRangeException(attribute, moType, "illegal character at " + i);
            }
        }
    }

    public static boolean isWithinEnum(int value, int[] values) {
        for (int allowed : values) {
            if (allowed == value) {
                return true;
            }
        }
        return false;
    }

    public static void checkEnumAttribute(String attribute, int value, int[] values, String moType) throws MoAccessException {
        if (!isWithinEnum(value, values)) {
            throw new ValueOutOfRangeException(attribute, moType, value + " is not one of its values");
        }
    }

    public static void checkIntegerAttribute(String attribute, int value, int min, int max, String moType) throws MoAccessException {
        if (value < min || value > max) {
            throw new ValueOutOfRangeException(attribute, moType, value + " is not within " + min + ".." + max);
        }
    }

    public static void checkStringWithLength(String value, String attribute, String moType, int max, int min) throws MoAccessException {
        if (value.length() < min || value.length() > max) {
            throw new ValueOutOfRangeException(attribute, moType, "length " + value.length() + " is not within " + min + ".." + max);
        }
    }
}
