// Stand-in for the node's management framework (see README): the checks that generated MOs and their factories make.
package se.elnolia.cello.mao;

import java.util.HashSet;
import java.util.Set;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.MaHost;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public final class MoGenUtil {
    private MoGenUtil() {
    }

    public static void checkTransaction(Coordinator coordinator) throws MoAccessException {
        if (coordinator == null) {
            throw new TransactionRequiredException("Creating an MO");
        }
    }

    public static void checkParent(ManagedObject parent, String parentType) throws MoAccessException {
        if (parent == null || !parent.getType().equals(parentType)) {
            throw new MoCanNotBeCreatedException("the parent must be a " + parentType + " MO");
        }
    }

    /** Refuses when the parent already has the given number of children of the type. */
    public static void checkNoOfSiblings(ManagedObject parent, String type, int max) throws MoAccessException {
        int siblings = 0;
        String prefix = parent.getLocalDistinguishedName() + "," + type + "=";
        for (MoIterator mos = MaHost.context().lookupType(type); mos.hasMoreElements();) {
            String dn = mos.nextMo().getLocalDistinguishedName();
            if (dn.startsWith(prefix) && dn.indexOf(',', prefix.length()) < 0) {
                siblings++;
            }
        }
        if (siblings >= max) {
            throw new MoCanNotBeCreatedException(parent.getLocalDistinguishedName() + " already has " + siblings + " " + type);
        }
    }

    /** An identity is one or more printable ASCII characters other than space, ',' and '='. */
    public static void checkIdentity(String type, String identity) throws MoAccessException {
        if (identity == null || !identity.matches("[\\x21-\\x7e&&[^,=]]+")) {
            throw new MoCanNotBeCreatedException("malformed " + type + " identity " + identity);
        }
    }

    /** The attribute's value in the list, or null when it is not given. */
    public static Object checkAndGetAttributeType(String attribute, AttrList attributes, Class type, String moType)
            throws MoAccessException {
        for (Object name : attributes.keySet()) {
            if (((String) name).equalsIgnoreCase(attribute)) {
                Object value = attributes.get(name);
                if (!type.isInstance(value)) {
                    throw new WrongAttributeTypeException(attribute, moType);
                }
                return value;
            }
        }
        return null;
    }

    public static void checkStringWithLength(String value, String attribute, int max, int min, String moType) throws MoAccessException {
        MoAttributeValidator.checkStringWithLength(value, attribute, moType, max, min);
    }

    public static void checkUniquenessOfArray(String attribute, Object[] values, String moType) throws MoAccessException {
        Set<Object> seen = new HashSet<Object>();
        for (Object value : values) {
            if (!seen.add(value)) {
                throw new ValueOutOfRangeException(attribute, moType, value + " is given more than once");
            }
        }
    }

    public static void checkEnumAttribute(String attribute, int value, int[] values, String moType) throws MoAccessException {
        MoAttributeValidator.checkEnumAttribute(attribute, value, values, moType);
    }

    public static void checkIntegerAttribute(String attribute, int value, int min, int max, String moType) throws MoAccessException {
        MoAttributeValidator.checkIntegerAttribute(attribute, value, min, max, moType);
    }
}
