/*
 * Converts a server-configuration struct between three forms: a generic Struct keyed by element
 * name, a StructParameter whose children are named with the parent name plus an underscore as
 * prefix, and a StructAttribute whose children carry the bare element names. The to-parameter and
 * to-attribute paths follow one pattern: take the input or a lazily built default, run
 * validateStruct, then walk ELEMENT_NAMES in order, checking each value's type, length or enum
 * range before adding a child. The reverse path, toStruct and toStructArray, only strips prefixes,
 * trims strings and boxes integers, with no checks. All methods are static; the cached default
 * struct is their only shared state.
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
import se.elnolia.cello.security.mom.StructServerConfig;

public class StructServerConfigImpl extends StructServerConfig {

    /**
     * Default struct built from the inherited ELEMENT_NAMES and ELEMENT_DEFAULTVALUES on first
     * use; it replaces a null input struct, and the same instance serves every such call.
     */
    private static Struct defaultStruct = null;

    /**
     * Synchronized so concurrent first calls cannot both see null and build separate instances;
     * after that it just returns the cached object.
     */
    private static synchronized Struct getDefaultStruct() {
        if (defaultStruct == null) {
            defaultStruct = new StructImpl(ELEMENT_NAMES, ELEMENT_DEFAULTVALUES);
        }
        return defaultStruct;
    }

    /**
     * Rebuilds a Struct from a parameter shaped like toStructParameter's output, naming each
     * element by the child's name minus the parent prefix; values are taken as found, with no
     * range or length checks.
     */
    public static Struct toStruct(StructParameter param) {
        int size = param.size();
        // For example, parent "cfgElement" (10 characters) gives prefix 11, so child
        // "cfgElement_serverName" becomes "serverName"; a child name shorter than the prefix makes
        // substring throw.
        int prefix = param.getName().length() + 1; // +1 for the "_" symbol
        String[] elements = new String[size];
        Object[] values = new Object[size];

        for (int i = 0; i < size; i++) {
            Parameter child = param.get(i);
            elements[i] = child.getName().substring(prefix);
            // The casts assume the string and signed-int child types that toStructParameter
            // creates, and a mismatched child throws ClassCastException; a child whose stripped
            // name matches no branch keeps a null value. Strings are trimmed, so surrounding
            // spaces do not survive the round trip.
            if (elements[i].equals("serverName")) {
                values[i] = ((StringParameter) child).getValue().trim();
            } else if (elements[i].equals("extServProtocol")) {
                // Boxed as Integer, the type the to-parameter and to-attribute paths accept for
                // this element.
                values[i] = new Integer(((SignedIntParameter) child).getValue());
            } else if (elements[i].equals("extServerAddress")) {
                values[i] = ((StringParameter) child).getValue().trim();
            }
        }
        return new StructImpl(elements, values);
    }

    /**
     * Applies toStruct to each entry in order; every entry must be a StructParameter or the cast
     * fails, and an empty array parameter yields an empty array.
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
     * Checks only that the struct has no more elements than ELEMENT_NAMES and that each of its
     * names appears there; a struct missing names passes here and fails later in the conversion
     * loops.
     */
    public static void validateStruct(Struct struct, String moName, String attributeName)
            throws IllegalAttributeValueException, se.elnolia.cello.moframework.NoSuchFieldException {
        List validElements = Arrays.asList(ELEMENT_NAMES);
        // The count is tested first, so a struct that is both oversized and has unknown names
        // reports the size error.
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
     * Builds a StructParameter named elemName with one child per handled element, each named
     * elemName + "_" + element name so toStruct can strip the prefix back off; a null inStruct is
     * swapped for the default struct, which goes through the same checks.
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
        // Empty, so every name in ELEMENT_NAMES counts as required: when getValue reports one
        // missing, its NoSuchFieldException propagates out of this method.
        String optionalNamesList[] = new String[0];
        // Children are added in ELEMENT_NAMES order, whatever order the input struct has; a name
        // with no branch below adds no child.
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
            if (elemString.equals("serverName")) {
                String valString = null;
                // A null value becomes an empty string rather than an error; any other non-String
                // type throws.
                if (elemVal == null) {
                    valString = "";
                } else if (elemVal instanceof String) {
                    valString = (String) elemVal;
                } else {
                    throw new WrongAttributeTypeException("serverName", moName);
                }
                // The length check is skipped for an empty string, so empty passes even when
                // SERVER_NAME_MIN_LENGTH is above zero.
                if (!valString.equals("")) {
                    MoAttributeValidator.checkStringWithLength(valString, "serverName", moName,
                            SERVER_NAME_MAX_LENGTH, SERVER_NAME_MIN_LENGTH);
                }
                structParameter.add(new StringParameter(
                        new StringBuffer().append(elemName).append("_").append("serverName")
                                .toString(), valString, SERVER_NAME_MAX_LENGTH));
            } else if (elemString.equals("extServProtocol")) {
                int enumVal = EXT_SERV_PROTOCOL_DEFAULT;
                if (elemVal == null) {
                    enumVal = EXT_SERV_PROTOCOL_DEFAULT;
                } else if (elemVal instanceof Integer) {
                    enumVal = ((Integer) elemVal).intValue();
                } else {
                    throw new WrongAttributeTypeException("extServProtocol", moName);
                }
                // The range check also runs when the default was taken, so
                // EXT_SERV_PROTOCOL_DEFAULT must itself be in EnumConnProtocol.VALUES_ARRAY.
                if (!MoAttributeValidator.isWithinEnum(enumVal, EnumConnProtocol.VALUES_ARRAY)) {
                    throw new ValueOutOfRangeException("extServProtocol", moName);
                }
                structParameter
                        .add(new SignedIntParameter(new StringBuffer().append(elemName).append("_")
                                .append("extServProtocol").toString(), enumVal));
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
                structParameter.add(new StringParameter(new StringBuffer().append(elemName)
                        .append("_").append("extServerAddress").toString(), valString,
                                EXT_SERVER_ADDRESS_MAX_LENGTH));
            }
        }

        return structParameter;
    }

    /**
     * Wraps each struct via toStructParameter under the element name configName + "Element"; the
     * first element that fails validation aborts the whole conversion.
     */
    public static ArrayParameter toArrayParameter(Struct[] structArray, String moName,
            String configName, int maxSize) throws MoAccessException {

        // A maxSize of -1 means no limit; otherwise, for example, maxSize 2 with three structs
        // throws before any element is converted.
        if (maxSize != -1 && structArray.length > maxSize) {
            throw new ConfigurationMismatchException(configName, moName);
        } else {
            ArrayParameter arrayParameter = new ArrayParameter(configName);
            for (int i = 0; i < structArray.length; i++) {
                // For configName "servers" each element is "serversElement" with children such as
                // "serversElement_serverName"; a null entry is converted from the default struct.
                arrayParameter.add(toStructParameter(structArray[i], moName, new StringBuffer()
                        .append(configName).append("Element").toString()));
            }

            return arrayParameter;
        }
    }

    /**
     * Same walk as toStructParameter, but builds a StructAttribute named "ServerConfig" whose
     * children inherit the readOnly flag.
     */
    public static StructAttribute toStructAttribute(Struct inStruct, boolean readOnly,
            String moName) throws MoAccessException {

        StructAttribute structAttribute = new StructAttribute("ServerConfig", readOnly);
        Struct struct;
        if (inStruct == null) {
            struct = getDefaultStruct();
        } else {
            struct = inStruct;
        }

        validateStruct(struct, moName, "ServerConfig");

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
            if (elemString.equals("serverName")) {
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
                // Attribute children carry the bare element name, unlike the prefixed parameter
                // children.
                structAttribute.addElement(new StringAttribute("serverName", readOnly, valString));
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
            }
        }

        return structAttribute;
    }

}
