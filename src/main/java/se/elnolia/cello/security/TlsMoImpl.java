/*
 * Concrete Tls MO built on the reduced TlsMoGen constructors; it adds a length check on
 * cipherFilter and can answer attribute reads with fixed values instead of asking the FRO.
 * Creation ignores the given attributes and context, stores froId 1 and an empty userLabel, and
 * registers for notifications on FRO id 1 without sending a create request. Recovery likewise
 * registers for id 1.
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
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.security.mom.StructCipher;
import se.elnolia.cello.transaction.Coordinator;

public class TlsMoImpl extends TlsMoGen {
    public TlsMoImpl(ManagedObject parent, AttrList attributes, String identity, Coordinator coordinator, InitialMaoContext initialMaoContext,
            FroProxy proxy, MaoFroIndicationHandler indHandler) throws MoAccessException {
        super(coordinator, parent, identity, proxy, indHandler);
    }

    public TlsMoImpl(MoData data, InitialMaoContext initialMaoContext, FroProxy proxy, MaoFroIndicationHandler indHandler)
            throws MoNameAlreadyTakenException {
        // The isSingleton variant checks only the data revision and userLabel, not a stored froId.
        super(data, initialMaoContext, true, proxy, indHandler);
    }

    public Object[] getAttributes(String[] attributeNames, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        Object[] retTmp = new Object[attributeNames.length];
        // With NAT in use, fixed values are returned instead of asking the FRO
        if (System.getProperty("is.using.nat", "false").equalsIgnoreCase("true")) {
            for (int i = 0; i < attributeNames.length; i++) {
                if (attributeNames[i].equalsIgnoreCase(getType() + "Id")) {
                    retTmp[i] = super.getNamingAttributeValue();
                } else if (attributeNames[i].equalsIgnoreCase("userLabel")) {
                    retTmp[i] = ((StringAttribute) data.getAttribute("userLabel")).getValue(coordinator);
                } else if (attributeNames[i].equalsIgnoreCase("enabledCipher")) {
                    // Each cipher list is a one-element array holding a struct of seven empty
                    // strings, so callers get a non-empty array.
                    Struct[] cipherArray = new Struct[1];
                    cipherArray[0] = StructCipher.createStruct("", "", "", "", "", "", "");
                    retTmp[i] = cipherArray;
                } else if (attributeNames[i].equalsIgnoreCase("supportedCipher")) {
                    Struct[] cipherArray = new Struct[1];
                    cipherArray[0] = StructCipher.createStruct("", "", "", "", "", "", "");
                    retTmp[i] = cipherArray;
                } else if (attributeNames[i].equalsIgnoreCase("cipherFilter")) {
                    retTmp[i] = "";
                } else if (attributeNames[i].equalsIgnoreCase(FROID)) {
                    retTmp[i] = new Integer(1);
                } else {
                    // Any other name fails the whole read, because no fixed value exists for it.
                    throw new NoSuchAttributeException(attributeNames[i], "Tls");
                }
            }
        } else {
            // Otherwise TlsMoGen reads cipherFilter and the cipher lists from the FRO, using the
            // froId stored in data.
            retTmp = super.getAttributes(attributeNames, coordinator);
        }
        return retTmp;
    }

    protected void validateCipherFilter(String cipherFilter, SetRequestContext ctx) throws MoAccessException {
        // Allows up to 1024 characters: 1024 passes and 1025 throws ValueOutOfRangeException.
        // setAttributes rejects any value that is not a String, null included, before calling
        // this.
        final int CIPHERFILTER_MAX_LENGTH = 1024;

        if (cipherFilter.length() > CIPHERFILTER_MAX_LENGTH) {
            throw new ValueOutOfRangeException("cipherFilter", "Tls", "Length of attribute has exceeded maximum limit " + CIPHERFILTER_MAX_LENGTH
                    + ".");
        }
    }
}
