/*
 * Converts Cipher struct values between the framework Struct, the FRO StructParameter and
 * ArrayParameter, and StructAttribute. toStruct strips the parent name prefix from each child
 * parameter and trims the recognised string values. toStructParameter and toStructAttribute
 * validate the element names, use a lazily built default struct for null, and emit one string
 * entry per ELEMENT_NAMES item in that order. The array methods apply the single-struct
 * conversions element by element.
 */
package se.elnolia.cello.security;

import java.util.Arrays;
import java.util.List;

import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.security.mom.StructCipher;

/**
 * This structimpl is extended to support convenience conversion
 * functionality from parameter to struct and vice vers.
 *
 */
public class StructCipherImpl extends StructCipher {

	/**
	 * Shared default built once from ELEMENT_NAMES and ELEMENT_DEFAULTVALUES, and returned for
	 * every null input.
	 */
	private static Struct defaultStruct = null;

	/**
	 * Synchronized, so concurrent first calls build only one default instance.
	 */
	private static synchronized Struct getDefaultStruct() {
		if (defaultStruct == null) {
			defaultStruct = new StructImpl(ELEMENT_NAMES, ELEMENT_DEFAULTVALUES);
		}
		return defaultStruct;
	}

	public static Struct toStruct(StructParameter param) {
		int size = param.size();
		// Skips the parent name and the underscore. For a parent "cipher" with child "cipher_mac",
		// substring(7) gives "mac".
		int prefix = param.getName().length()+1;
		String[] elementNames = new String[size];
		Object[] elementValues = new Object[size];
		for(int i = 0; i < size; i++) {
			Parameter p = param.get(i);
			elementNames[i]=p.getName().substring(prefix);
			// A child whose stripped name is not in this list keeps its name, but its value stays
			// null.
			if (elementNames[i].equals("authentication")) {
				// Values are trimmed, so " aes " is stored as "aes".
				elementValues[i] = ((StringParameter)p).getValue().trim();
			} else if (elementNames[i].equals("encryption")) {
				elementValues[i] = ((StringParameter)p).getValue().trim();
			} else if (elementNames[i].equals("export")) {
				elementValues[i] = ((StringParameter)p).getValue().trim();
			} else if (elementNames[i].equals("keyExchange")) {
				elementValues[i] = ((StringParameter)p).getValue().trim();
			} else if (elementNames[i].equals("mac")) {
				elementValues[i] = ((StringParameter)p).getValue().trim();
			} else if (elementNames[i].equals("name")) {
				elementValues[i] = ((StringParameter)p).getValue().trim();
			} else if (elementNames[i].equals("protocolVersion")) {
				elementValues[i] = ((StringParameter)p).getValue().trim();
			}
		}
		return new StructImpl(elementNames, elementValues);
	}

	public static Struct[] toStructArray(ArrayParameter param) {
		int size = param.size();
		Struct[] result = new Struct[size];
		for(int i = 0; i < size;  i++) {
			// Every array element has to be a StructParameter, or the cast fails.
			result[i] = toStruct((StructParameter)param.get(i));
		}
		return result;
	}

	public static void validateStruct(Struct struct, String moName, String structName)
		throws IllegalAttributeValueException, se.elnolia.cello.moframework.NoSuchFieldException {
		// Only the count and the names are checked here, not whether every element is present.
		// Missing elements fail later when the converters call getValue.
		List allowed = Arrays.asList(ELEMENT_NAMES);
		// A struct with more elements than ELEMENT_NAMES is rejected before its names are
		// examined.
		if (struct.size() > allowed.size()) {
			throw new IllegalAttributeValueException("No of elements more than the expected", structName, moName);
		}
		String[] actual = struct.getNames();
		for (int i = 0; i < actual.length; i++) {
			if (!allowed.contains(actual[i])) {
				throw new se.elnolia.cello.moframework.NoSuchFieldException(actual[i]);
			}
		}
	}

	public static StructParameter toStructParameter(Struct struct, String moName, String name) throws MoAccessException {
		Object value;
		String entryName;
		StructParameter result = new StructParameter(name);
		// A null struct is replaced by the shared default, so the output still contains every
		// element.
		if (struct == null) {
			struct = getDefaultStruct();
		}
		validateStruct(struct, moName, name);

		String attributeValue = null;
		String[] mandatory = ELEMENT_NAMES;
		// The optional list is empty, so every ELEMENT_NAMES element is required.
		String[] optional = {};
		for (int i = 0; i < mandatory.length; i++) {
			entryName = mandatory[i];
			try {
				value = struct.getValue(entryName);
			} catch (se.elnolia.cello.moframework.NoSuchFieldException e) {
				// Because optional is empty, this condition is always true and the missing-field
				// exception is rethrown.
				if (!Arrays.asList(optional).contains(entryName)) {
					throw e;
				}
				value = null;
			}
			if (entryName.equals("authentication")) {
				attributeValue = null;
				// A present element whose value is null becomes an empty string, and any
				// non-String value is rejected.
				if (value == null) {
					attributeValue = "";
				} else {
					if (!(value instanceof String)) { throw new WrongAttributeTypeException("authentication", moName); }
					attributeValue = (String)value;
				}
				// Parameter names take the form name_element, for example
				// "cipherElement_authentication", which is the prefix that toStruct strips off
				// again.
				result.add(new StringParameter(new StringBuffer().append(name).append("_").append("authentication").toString(), attributeValue));
			
			} else if (entryName.equals("encryption")) {
				attributeValue = null;
				if (value == null) {
					attributeValue = "";
				} else {
					if (!(value instanceof String)) { throw new WrongAttributeTypeException("encryption", moName); }
					attributeValue = (String)value;
				}
				result.add(new StringParameter(new StringBuffer().append(name).append("_").append("encryption").toString(), attributeValue));
			
			} else if (entryName.equals("export")) {
				attributeValue = null;
				if (value == null) {
					attributeValue = "";
				} else {
					if (!(value instanceof String)) { throw new WrongAttributeTypeException("export", moName); }
					attributeValue = (String)value;
				}
				result.add(new StringParameter(new StringBuffer().append(name).append("_").append("export").toString(), attributeValue));
			
			} else if (entryName.equals("keyExchange")) {
				attributeValue = null;
				if (value == null) {
					attributeValue = "";
				} else {
					if (!(value instanceof String)) { throw new WrongAttributeTypeException("keyExchange", moName); }
					attributeValue = (String)value;
				}
				result.add(new StringParameter(new StringBuffer().append(name).append("_").append("keyExchange").toString(), attributeValue));
			
			} else if (entryName.equals("mac")) {
				attributeValue = null;
				if (value == null) {
					attributeValue = "";
				} else {
					if (!(value instanceof String)) { throw new WrongAttributeTypeException("mac", moName); }
					attributeValue = (String)value;
				}
				result.add(new StringParameter(new StringBuffer().append(name).append("_").append("mac").toString(), attributeValue));
			
			} else if (entryName.equals("name")) {
				attributeValue = null;
				if (value == null) {
					attributeValue = "";
				} else {
					if (!(value instanceof String)) { throw new WrongAttributeTypeException("name", moName); }
					attributeValue = (String)value;
				}
				result.add(new StringParameter(new StringBuffer().append(name).append("_").append("name").toString(), attributeValue));
			
			} else if (entryName.equals("protocolVersion")) {
				attributeValue = null;
				if (value == null) {
					attributeValue = "";
				} else {
					if (!(value instanceof String)) { throw new WrongAttributeTypeException("protocolVersion", moName); }
					attributeValue = (String)value;
				}
				result.add(new StringParameter(new StringBuffer().append(name).append("_").append("protocolVersion").toString(), attributeValue));
			
			}
		}
		return result;
	}

	public static ArrayParameter toArrayParameter(Struct[] structs, String moName, String name, int expectedlength)
		throws MoAccessException {
		// An expectedlength of -1 means no upper limit. Otherwise a longer array fails, so
		// expectedlength 2 with 3 structs throws, while shorter arrays are accepted.
		if (expectedlength != -1) {	if (structs.length > expectedlength) { throw new ConfigurationMismatchException(name, moName); } }
		ArrayParameter result = new ArrayParameter(name);
		for (int i = 0; i < structs.length; i++) {
			// Each element parameter is named name plus "Element", so "ciphers" gives
			// "ciphersElement". Null entries become the default struct.
			result.add(toStructParameter(structs[i], moName, new StringBuffer().append(name).append("Element").toString()));
		}
		return result;
	}

	/**
	 * Builds an attribute named "Cipher" whose elements all share the isChangeable flag. It uses
	 * the same null, presence and type rules as toStructParameter.
	 */
	public static StructAttribute toStructAttribute(Struct struct, boolean isChangeable, String moName)
		throws MoAccessException {
		StructAttribute result = new StructAttribute("Cipher", isChangeable);
		if (struct == null) {
			struct = getDefaultStruct();
		}
		validateStruct(struct, moName, "Cipher");
		Object value;
		String entryName;

		String attributeValue = null;
		String[] mandatory = ELEMENT_NAMES;
		String[] optional = {};
		for (int i = 0; i < mandatory.length; i++) {
			entryName = mandatory[i];
			try {
				value = struct.getValue(entryName);
			} catch (se.elnolia.cello.moframework.NoSuchFieldException e) {
				if (!Arrays.asList(optional).contains(entryName)) {
					throw e;
				}
				value = null;
			}
			if (entryName.equals("authentication")) {
				attributeValue = null;
				if (value == null) {
					attributeValue = "";
				} else {
					if (!(value instanceof String)) { throw new WrongAttributeTypeException("authentication", moName); }
					attributeValue = (String)value;
				}
				// Element attributes carry the bare element name, without the prefix used in the
				// parameter form.
				result.addElement(new StringAttribute("authentication", isChangeable, attributeValue));			
			} else if (entryName.equals("encryption")) {
				attributeValue = null;
				if (value == null) {
					attributeValue = "";
				} else {
					if (!(value instanceof String)) { throw new WrongAttributeTypeException("encryption", moName); }
					attributeValue = (String)value;
				}
				result.addElement(new StringAttribute("encryption", isChangeable, attributeValue));			
			} else if (entryName.equals("export")) {
				attributeValue = null;
				if (value == null) {
					attributeValue = "";
				} else {
					if (!(value instanceof String)) { throw new WrongAttributeTypeException("export", moName); }
					attributeValue = (String)value;
				}
				result.addElement(new StringAttribute("export", isChangeable, attributeValue));			
			} else if (entryName.equals("keyExchange")) {
				attributeValue = null;
				if (value == null) {
					attributeValue = "";
				} else {
					if (!(value instanceof String)) { throw new WrongAttributeTypeException("keyExchange", moName); }
					attributeValue = (String)value;
				}
				result.addElement(new StringAttribute("keyExchange", isChangeable, attributeValue));			
			} else if (entryName.equals("mac")) {
				attributeValue = null;
				if (value == null) {
					attributeValue = "";
				} else {
					if (!(value instanceof String)) { throw new WrongAttributeTypeException("mac", moName); }
					attributeValue = (String)value;
				}
				result.addElement(new StringAttribute("mac", isChangeable, attributeValue));			
			} else if (entryName.equals("name")) {
				attributeValue = null;
				if (value == null) {
					attributeValue = "";
				} else {
					if (!(value instanceof String)) { throw new WrongAttributeTypeException("name", moName); }
					attributeValue = (String)value;
				}
				result.addElement(new StringAttribute("name", isChangeable, attributeValue));			
			} else if (entryName.equals("protocolVersion")) {
				attributeValue = null;
				if (value == null) {
					attributeValue = "";
				} else {
					if (!(value instanceof String)) { throw new WrongAttributeTypeException("protocolVersion", moName); }
					attributeValue = (String)value;
				}
				result.addElement(new StringAttribute("protocolVersion", isChangeable, attributeValue));			
			}
		}
		return result;
	}
}
