/*
 * Ssh managed object built on the generated SshMoGen base. getAttributes reads through the base,
 * unless the system property is.using.nat equals "true" ignoring case. In that mode it answers
 * from fixed defaults and empty lists, and takes only the naming attribute and userLabel from
 * stored data. The three validation hooks run the base checks first and then limit each list to 64
 * entries of at most 64 characters each.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.transaction.Coordinator;

public class SshMoImpl extends SshMoGen{
	
	/**
	 * Constructor used when creating the object inside a transaction. The attrList and maoContext
	 * arguments are not passed on to the base.
	 */
	public SshMoImpl(ManagedObject parent, 
							AttrList attrList, 
							String identity, 
							Coordinator coordinator, 
							InitialMaoContext maoContext, 
							FroProxy proxy, 
							MaoFroIndicationHandler handler) throws MoAccessException {
		super(coordinator, parent, identity, proxy, handler);
	}
	
	/**
	 * Constructor used to rebuild the object from stored MoData.
	 */
	public SshMoImpl(MoData moData, 
							InitialMaoContext maoContext, 
							FroProxy proxy, 
							MaoFroIndicationHandler handler) throws MoNameAlreadyTakenException {
		super(moData, maoContext,true, proxy, handler);
	}

	// when NAT is in use, fixed values are returned instead of the generated ones
	public Object[] getAttributes(String[] attrNames, Coordinator coordinator) throws MoAccessException {

		// Check transaction
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		
				// define values
		Object[] returnValues = new Object[attrNames.length];

		// The property is read on every call, and it defaults to "false" when unset. The
		// transaction check above applies in both modes.
		if(System.getProperty("is.using.nat","false").equalsIgnoreCase("true")){			
			for(int i = 0; i < attrNames.length; i++){
				// The naming attribute is matched as the type name plus "Id", so if getType
				// returns "Ssh" the expected name is "SshId".
				if (attrNames[i].equalsIgnoreCase(getType() + "Id")) 
					returnValues[i] = super.getNamingAttributeValue();
				else if (attrNames[i].equalsIgnoreCase("selectedCipher"))
					returnValues[i] = SshMo.SELECTED_CIPHER_DEFAULT;
				else if (attrNames[i].equalsIgnoreCase("selectedKeyExchange"))
					returnValues[i] = SshMo.SELECTED_KEY_EXCHANGE_DEFAULT;
				else if (attrNames[i].equalsIgnoreCase("selectedMac"))
					returnValues[i] = SshMo.SELECTED_MAC_DEFAULT;
				else if (attrNames[i].equalsIgnoreCase("supportedCipher"))
					returnValues[i] = new String[0];
				else if (attrNames[i].equalsIgnoreCase("supportedKeyExchange"))
					returnValues[i] = new String[0];
				else if (attrNames[i].equalsIgnoreCase("supportedMac"))
					returnValues[i] = new String[0];
				else if (attrNames[i].equalsIgnoreCase("idleSessionTimeout"))
					returnValues[i] = new Integer(1);
				else if (attrNames[i].equalsIgnoreCase("userLabel"))
					returnValues[i] = ((StringAttribute)data.getAttribute("userLabel")).getValue(coordinator);
				else if (attrNames[i].equalsIgnoreCase(FROID))
					returnValues[i] = new Integer(1);
				else {
					// One unknown name aborts the whole read, and no partial result is returned.
					throw new NoSuchAttributeException(attrNames[i], "Ssh");
				}
			}
		} else {
			// The base result replaces the preallocated array.
			returnValues = super.getAttributes(attrNames,coordinator);
		}
		return returnValues;		
	}


	protected void validateSelectedCipher(
		String[] selectedCipher, SetRequestContext ctx)
			throws MoAccessException {
		// The base validation runs first, so its errors take precedence over the length check.
		super.validateSelectedCipher(selectedCipher, ctx);
		checkSelectedLength(selectedCipher, "selectedCipher");
	}

	protected void validateSelectedKeyExchange(
		String[] selectedKeyExchange, SetRequestContext ctx)
		throws MoAccessException {
		super.validateSelectedKeyExchange(selectedKeyExchange, ctx);
		checkSelectedLength(selectedKeyExchange, "selectedKeyExchange");
	}

	protected void validateSelectedMac(String[] selectedMac,
			SetRequestContext ctx) throws MoAccessException {
		super.validateSelectedMac(selectedMac, ctx);
		checkSelectedLength(selectedMac, "selectedMac");
	}

	/**
	 * Rejects a list of more than 64 entries, and any entry longer than 64 characters. For
	 * example, 65 entries fail without a message. A 70-character entry at index 3 fails with a
	 * message naming index 3.
	 */
	private void checkSelectedLength(String[] selectedValues,
			String attributeName) throws MoAccessException {
		final int maxLengthOfEachAttributeElement = 64;
		if (selectedValues.length > maxLengthOfEachAttributeElement) {
			throw new ValueOutOfRangeException(attributeName, "Ssh");
		}

		for (int i = 0; i < selectedValues.length; i++) {
			if (selectedValues[i].length() > maxLengthOfEachAttributeElement) {
				throw new ValueOutOfRangeException(
						attributeName,
						"Ssh",
						"Length of Attribute element at "
								+ i
								+ " has exceeded maximum limit of "
								+ maxLengthOfEachAttributeElement);
			}
		}
	}
}
