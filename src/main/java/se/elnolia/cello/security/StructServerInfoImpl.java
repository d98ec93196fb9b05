/*
 * Converts a server-information struct, whose handled elements are connectionStatusInfo,
 * serverName, extServerAddress, extServProtocol and connectionStatus, between a generic Struct, a
 * StructParameter with underscore-prefixed child names and a StructAttribute with bare child
 * names. Outgoing conversions take the input or a lazily built default, reject surplus or unknown
 * names through validateStruct, then walk ELEMENT_NAMES in order, length-checking each non-empty
 * string and checking each integer against its enum values array. Incoming conversion through
 * toStruct and toStructArray only strips prefixes, trims strings and boxes integers. All methods
 * are static and share only the cached default struct.
 */
package se.elnolia.cello.security;

import java.util.Arrays;
import java.util.List;

import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.security.mom.EnumConnProtocol;
import se.elnolia.cello.security.mom.EnumConnStatus;
import se.elnolia.cello.security.mom.StructServerInfo;

public class StructServerInfoImpl extends StructServerInfo {

    /**
     * Default struct from the inherited ELEMENT_NAMES and ELEMENT_DEFAULTVALUES, built on first
     * need and reused whenever a null struct is converted.
     */
    private static Struct defaultStruct = null;

    /**
     * Synchronized lazy init: concurrent first callers get the same instance instead of each
     * building one.
     */
    private static synchronized Struct getDefaultStruct() {
        if (defaultStruct == null) {
            defaultStruct = new StructImpl(ELEMENT_NAMES, ELEMENT_DEFAULTVALUES);
        }
        return defaultStruct;
    }

    /**
     * Inverse of toStructParameter: strips the parent prefix from each child name and copies the
     * value without validating it.
     */
    public static Struct toStruct(StructParameter param) {
        int size = param.size();
        // With parent "infoElement" (11 characters) the prefix is 12, so
        // "infoElement_connectionStatus" maps to "connectionStatus".
        int prefix = param.getName().length() + 1; // +1 for the "_" symbol
        String[] elements = new String[size];
        Object[] values = new Object[size];

        for (int i = 0; i < size; i++) {
            Parameter child = param.get(i);
            elements[i] = child.getName().substring(prefix);
            // The three string elements are trimmed; each branch casts the child to the type
            // toStructParameter gives that element, so a child of another type throws
            // ClassCastException.
            if (elements[i].equals("connectionStatusInfo")) {
                values[i] = ((StringParameter) child).getValue().trim();
            } else if (elements[i].equals("serverName")) {
                values[i] = ((StringParameter) child).getValue().trim();
            } else if (elements[i].equals("extServerAddress")) {
                values[i] = ((StringParameter) child).getValue().trim();
            } else if (elements[i].equals("extServProtocol")) {
                // Both integer elements are boxed so the outgoing paths, which test for Integer,
                // accept them on a round trip; an unmatched child name leaves its value null.
                values[i] = new Integer(((SignedIntParameter) child).getValue());
            } else if (elements[i].equals("connectionStatus")) {
                values[i] = new Integer(((SignedIntParameter) child).getValue());
            }
        }
        return new StructImpl(elements, values);
    }

    /**
     * One toStruct call per entry, in order; every entry must be a StructParameter, and an empty
     * input gives an empty result.
     */
    public static Struct[] toStructArray(ArrayParameter param) {
        int size = param.size();
        Struct[] structs = new Struct[size];
        for (int i = 0; i < size; i++) {
            structs[i] = toStruct((StructParameter) param.get(i));
        }
        return structs;
    }

    /**
     * Rejects a struct with more elements than ELEMENT_NAMES or with any name outside it; it does
     * not require all names to be present, which the conversion loops enforce.
     */
    public static void validateStruct(Struct struct, String moName, String attributeName)
            throws IllegalAttributeValueException, se.elnolia.cello.moframework.NoSuchFieldException {
        List validElements = Arrays.asList(ELEMENT_NAMES);
        // Size is checked before names, so an oversized struct reports
        // IllegalAttributeValueException rather than a NoSuchFieldException.
        if (struct.size() > validElements.size()) {
            throw new IllegalAttributeValueException("No of elements more than the expected",
                    attributeName, moName);
        }
        String[] elementNames = struct.getNames();
        for (int i = 0; i < elementNames.length; i++) {
            if (!validElements.contains(elementNames[i])) {
                throw new se.elnolia.cello.moframework.NoSuchFieldException(elementNames[i]);
            }
        }
    }

    /**
     * Produces a StructParameter named elemName whose children are named elemName + "_" + element
     * name, one per handled element in ELEMENT_NAMES order; a null inStruct is replaced by the
     * default struct, which is validated the same way.
     */
    public static StructParameter toStructParameter(Struct inStruct, String moName, String elemName)
            throws MoAccessException {
        StructParameter structParameter = new StructParameter(elemName);
        Struct struct;
        if (inStruct == null) {
            struct = getDefaultStruct();
        } else {
            struct = inStruct;
        }

        validateStruct(struct, moName, elemName);

        Object elemVal = null;
        String elemString = null;

        String elementNamesList[] = ELEMENT_NAMES;
        // No optional names, so a missing element rethrows the NoSuchFieldException that getValue
        // raised instead of falling back to null.
        String optionalNamesList[] = new String[0];
        // Names in ELEMENT_NAMES that match none of the five branches produce no child.
        for (int elemCounter = 0; elemCounter < elementNamesList.length; elemCounter++) {
            elemString = elementNamesList[elemCounter];
            try {
                elemVal = struct.getValue(elemString);
            } catch (se.elnolia.cello.moframework.NoSuchFieldException exception) {
                if (Arrays.asList(optionalNamesList).contains(elemString)) {
                    elemVal = null;
                } else {
                    throw exception;
                }
            }
            if (elemString.equals("connectionStatusInfo")) {
                String valString = null;
                // Null is treated as an empty status text; a value of any other non-String type
                // throws WrongAttributeTypeException.
                if (elemVal == null) {
                    valString = "";
                } else if (elemVal instanceof String) {
                    valString = (String) elemVal;
                } else {
                    throw new WrongAttributeTypeException("connectionStatusInfo", moName);
                }
                // Empty strings bypass the length bounds, so "" is accepted even when
                // CONNECTION_STATUS_INFO_MIN_LENGTH is greater than zero.
                if (!valString.equals("")) {
                    MoAttributeValidator.checkStringWithLength(valString, "connectionStatusInfo",
                            moName, CONNECTION_STATUS_INFO_MAX_LENGTH,
                            CONNECTION_STATUS_INFO_MIN_LENGTH);
                }
                structParameter.add(new StringParameter(new StringBuffer().append(elemName)
                        .append("_").append("connectionStatusInfo").toString(), valString,
                                CONNECTION_STATUS_INFO_MAX_LENGTH));
            } else if (elemString.equals("serverName")) {
                String valString = null;
                if (elemVal == null) {
                    valString = "";
                } else if (elemVal instanceof String) {
                    valString = (String) elemVal;
                } else {
                    throw new WrongAttributeTypeException("serverName", moName);
                }
                // Same empty exemption as the status text, using the server-name bounds; the same
                // bound is also passed as the parameter's maximum length.
                if (!valString.equals("")) {
                    MoAttributeValidator.checkStringWithLength(valString, "serverName", moName,
                            SERVER_NAME_MAX_LENGTH, SERVER_NAME_MIN_LENGTH);
                }
                structParameter.add(new StringParameter(
                        new StringBuffer().append(elemName).append("_").append("serverName")
                                .toString(), valString, SERVER_NAME_MAX_LENGTH));
            } else if (elemString.equals("extServerAddress")) {
                String valString = null;
                if (elemVal == null) {
                    valString = "";
                } else if (elemVal instanceof String) {
                    valString = (String) elemVal;
                } else {
                    throw new WrongAttributeTypeException("extServerAddress", moName);
                }
                // A non-empty address must lie within EXT_SERVER_ADDRESS_MIN_LENGTH and
                // EXT_SERVER_ADDRESS_MAX_LENGTH, else checkStringWithLength handles the error.
                if (!valString.equals("")) {
                    MoAttributeValidator.checkStringWithLength(valString, "extServerAddress", moName,
                            EXT_SERVER_ADDRESS_MAX_LENGTH, EXT_SERVER_ADDRESS_MIN_LENGTH);
                }
                structParameter.add(new StringParameter(new StringBuffer().append(elemName)
                        .append("_").append("extServerAddress").toString(), valString,
                                EXT_SERVER_ADDRESS_MAX_LENGTH));
            } else if (elemString.equals("extServProtocol")) {
                // Null selects EXT_SERV_PROTOCOL_DEFAULT; the assignment before the test means the
                // default also stands if no branch below replaced it.
                int enumVal = EXT_SERV_PROTOCOL_DEFAULT;
                if (elemVal == null) {
                    enumVal = EXT_SERV_PROTOCOL_DEFAULT;
                } else if (elemVal instanceof Integer) {
                    enumVal = ((Integer) elemVal).intValue();
                } else {
                    throw new WrongAttributeTypeException("extServProtocol", moName);
                }
                // Applied after the default is chosen, so a default outside
                // EnumConnProtocol.VALUES_ARRAY would also be rejected.
                if (!MoAttributeValidator.isWithinEnum(enumVal, EnumConnProtocol.VALUES_ARRAY)) {
                    throw new ValueOutOfRangeException("extServProtocol", moName);
                }
                structParameter
                        .add(new SignedIntParameter(new StringBuffer().append(elemName).append("_")
                                .append("extServProtocol").toString(), enumVal));
            } else if (elemString.equals("connectionStatus")) {
                // Null selects CONNECTION_STATUS_DEFAULT, otherwise the value must be an Integer.
                int enumVal = CONNECTION_STATUS_DEFAULT;
                if (elemVal == null) {
                    enumVal = CONNECTION_STATUS_DEFAULT;
                } else if (elemVal instanceof Integer) {
                    enumVal = ((Integer) elemVal).intValue();
                } else {
                    throw new WrongAttributeTypeException("connectionStatus", moName);
                }
                // Status values are checked against EnumConnStatus.VALUES_ARRAY, a different set
                // from the protocol check above.
                if (!MoAttributeValidator.isWithinEnum(enumVal, EnumConnStatus.VALUES_ARRAY)) {
                    throw new ValueOutOfRangeException("connectionStatus", moName);
                }
                structParameter
                        .add(new SignedIntParameter(new StringBuffer().append(elemName).append("_")
                                .append("connectionStatus").toString(), enumVal));
            }
        }

        return structParameter;
    }

    /**
     * Builds an ArrayParameter named configName from structArray, each element a toStructParameter
     * result named configName + "Element"; any failing element aborts the call.
     */
    public static ArrayParameter toArrayParameter(Struct[] structArray, String moName,
            String configName, int maxSize) throws MoAccessException {

        // -1 disables the size limit; with maxSize 4 and five structs,
        // ConfigurationMismatchException is thrown before anything is built.
        if (maxSize != -1 && structArray.length > maxSize) {
            throw new ConfigurationMismatchException(configName, moName);
        } else {
            ArrayParameter arrayParameter = new ArrayParameter(configName);
            for (int i = 0; i < structArray.length; i++) {
                // For configName "infos" the children become "infosElement_serverName" and so on,
                // matching what toStruct strips; a null entry is filled from the default struct.
                arrayParameter.add(toStructParameter(structArray[i], moName, new StringBuffer()
                        .append(configName).append("Element").toString()));
            }

            return arrayParameter;
        }
    }

    /**
     * Mirrors toStructParameter but produces a StructAttribute named "ServerInfo"; each child uses
     * the bare element name and the same readOnly flag as the parent.
     */
    public static StructAttribute toStructAttribute(Struct inStruct, boolean readOnly,
            String moName) throws MoAccessException {

        StructAttribute structAttribute = new StructAttribute("ServerInfo", readOnly);
        Struct struct;
        if (inStruct == null) {
            struct = getDefaultStruct();
        } else {
            struct = inStruct;
        }

        validateStruct(struct, moName, "ServerInfo");

        Object elemVal = null;
        String elemString = null;

        String elementNamesList[] = ELEMENT_NAMES;
        String optionalNamesList[] = new String[0];
        for (int elemCounter = 0; elemCounter < elementNamesList.length; elemCounter++) {
            elemString = elementNamesList[elemCounter];
            try {
                elemVal = struct.getValue(elemString);
            } catch (se.elnolia.cello.moframework.NoSuchFieldException exception) {
                if (Arrays.asList(optionalNamesList).contains(elemString)) {
                    elemVal = null;
                } else {
                    throw exception;
                }
            }
            if (elemString.equals("connectionStatusInfo")) {
                String valString = null;
                if (elemVal == null) {
                    valString = "";
                } else if (elemVal instanceof String) {
                    valString = (String) elemVal;
                } else {
                    throw new WrongAttributeTypeException("connectionStatusInfo", moName);
                }
                if (!valString.equals("")) {
                    MoAttributeValidator.checkStringWithLength(valString, "connectionStatusInfo",
                            moName, CONNECTION_STATUS_INFO_MAX_LENGTH,
                            CONNECTION_STATUS_INFO_MIN_LENGTH);
                }
                // Attribute children need no prefix, because the names are scoped inside the
                // StructAttribute.
                structAttribute.addElement(new StringAttribute("connectionStatusInfo", readOnly,
                        valString));
            } else if (elemString.equals("serverName")) {
                String valString = null;
                if (elemVal == null) {
                    valString = "";
                } else if (elemVal instanceof String) {
                    valString = (String) elemVal;
                } else {
                    throw new WrongAttributeTypeException("serverName", moName);
                }
                if (!valString.equals("")) {
                    MoAttributeValidator.checkStringWithLength(valString, "serverName", moName,
                            SERVER_NAME_MAX_LENGTH, SERVER_NAME_MIN_LENGTH);
                }
                structAttribute.addElement(new StringAttribute("serverName", readOnly, valString));
            } else if (elemString.equals("extServerAddress")) {
                String valString = null;
                if (elemVal == null) {
                    valString = "";
                } else if (elemVal instanceof String) {
                    valString = (String) elemVal;
                } else {
                    throw new WrongAttributeTypeException("extServerAddress", moName);
                }
                if (!valString.equals("")) {
                    MoAttributeValidator.checkStringWithLength(valString, "extServerAddress", moName,
                            EXT_SERVER_ADDRESS_MAX_LENGTH, EXT_SERVER_ADDRESS_MIN_LENGTH);
                }
                structAttribute
                        .addElement(new StringAttribute("extServerAddress", readOnly, valString));
            } else if (elemString.equals("extServProtocol")) {
                int enumVal = EXT_SERV_PROTOCOL_DEFAULT;
                if (elemVal == null) {
                    enumVal = EXT_SERV_PROTOCOL_DEFAULT;
                } else if (elemVal instanceof Integer) {
                    enumVal = ((Integer) elemVal).intValue();
                } else {
                    throw new WrongAttributeTypeException("extServProtocol", moName);
                }
                if (!MoAttributeValidator.isWithinEnum(enumVal, EnumConnProtocol.VALUES_ARRAY)) {
                    throw new ValueOutOfRangeException("extServProtocol", moName);
                }
                structAttribute.addElement(new IntegerAttribute("extServProtocol", readOnly,
                        enumVal));
            } else if (elemString.equals("connectionStatus")) {
                // Same null-to-default rule as the parameter path, so an attribute and a parameter
                // built from the same struct carry the same status value.
                int enumVal = CONNECTION_STATUS_DEFAULT;
                if (elemVal == null) {
                    enumVal = CONNECTION_STATUS_DEFAULT;
                } else if (elemVal instanceof Integer) {
                    enumVal = ((Integer) elemVal).intValue();
                } else {
                    throw new WrongAttributeTypeException("connectionStatus", moName);
                }
                // An out-of-range status throws before the element is added, so no partial
                // attribute is returned.
                if (!MoAttributeValidator.isWithinEnum(enumVal, EnumConnStatus.VALUES_ARRAY)) {
                    throw new ValueOutOfRangeException("connectionStatus", moName);
                }
                structAttribute.addElement(new IntegerAttribute("connectionStatus", readOnly,
                        enumVal));
            }
        }

        // Elements appear in ELEMENT_NAMES order, the same order toStructParameter uses.
        return structAttribute;
    }

}
