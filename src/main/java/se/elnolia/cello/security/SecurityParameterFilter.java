/*
 * Masks password values inside the argument arrays of four actions whose names are matched
 * case-insensitively. filterActionParameters decides which argument slot holds the credentials and
 * hands it to one of two helpers. blankAccountInfoPw rebuilds an array of account structs with a
 * masked password, and blankEnrollmentDataPw copies one enrollment struct with only
 * challengePassword masked. Both helpers overwrite the slot in the caller's array and return that
 * same array. Any other action name yields null instead of the input.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public class SecurityParameterFilter {

	/** Trace Class for the class */
	private static final Class TRACE_CLASS = SecurityParameterFilter.class;

	/**
	 * The integer picks the argument slot that holds the account list. For example,
	 * installLocalAADatabase keeps it at index 4 and installUserDefProfilesFile at index 0. A null
	 * name throws before any comparison.
	 */
	public static Object[] filterActionParameters(String name, Object[] params) throws NotHandledAttributeTypeException, se.elnolia.cello.moframework.NoSuchFieldException, MoNotFoundException {
		if (name.equalsIgnoreCase("installLocalAADatabase")) {
			return blankAccountInfoPw (params, 4);
		} else if (name.equalsIgnoreCase("installTrustedCertificates")) {
			return blankAccountInfoPw(params, 3);
		} else if (name.equalsIgnoreCase("installUserDefProfilesFile")) {
			return blankAccountInfoPw(params, 0);
		} else if (name.equalsIgnoreCase("initCertEnrollment")) {
			return blankEnrollmentDataPw(params);
		} else {
			return null;
		}
	}

	private static Object[] blankEnrollmentDataPw(Object[] params) throws NotHandledAttributeTypeException, se.elnolia.cello.moframework.NoSuchFieldException, MoNotFoundException {
		// The first argument has to be a Struct, or the cast fails. The loop copies every element
		// by name, so the element order is kept.
		Struct enrollmentData = (Struct)params[0];
		String[] elementNames = enrollmentData.getNames();
		Object[] elementValues = new Object[elementNames.length];
		for (int i = 0; i < elementNames.length; i++) {
			if (elementNames[i].equals("challengePassword")) {
				elementValues[i] = "*****";
			} else {
				elementValues[i] = enrollmentData.getValue(elementNames[i]);
			}
		}
		// The original struct object is left as it was, but the caller's params array now points
		// to the masked copy.
		params[0] = new StructImpl(elementNames, elementValues);
		return params;
	}

	private static Object[] blankAccountInfoPw(Object[] params, int index) throws NotHandledAttributeTypeException, se.elnolia.cello.moframework.NoSuchFieldException, MoNotFoundException {
		Struct[] accountInfos  = (Struct[])params[index];
		Struct[] fakePwStructs = new Struct[accountInfos.length];
		// Each masked struct holds exactly these three elements, so any other element of an input
		// struct is dropped. An input without remoteHost or userID makes getValue throw.
		String[] elementNames = { "password", "remoteHost", "userID"};

		for (int i = 0; i < fakePwStructs.length; i++) {
			Object[] elementValues = { "*****", accountInfos[i].getValue("remoteHost"), accountInfos[i].getValue("userID") };
			fakePwStructs[i] = new StructImpl(elementNames, elementValues);
		}
		params[index] = fakePwStructs;
		return params;
	}
}
