package se.elnolia.cello.security;

import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.GetRequestContext;
import se.elnolia.cello.mao.GetRequestContextImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.ParameterNames;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.mao.SetRequestContextImpl;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Generated base for the Tls MO: userLabel is stored locally in MoData, while the cipher
 * attributes live in the FRO and are fetched on each read.
 */
public abstract class TlsMoGen extends CelloMao implements TlsMo {
    /**
     * These names are always requested from the FRO on every getAttributes call, whatever the
     * caller asks for.
     */
    protected String[]                ATTRIBUTES_TO_REQUEST_FROM_FRO = { "cipherFilter", "enabledCipher", "supportedCipher" };
    /**
     * Only these attributes may be supplied when the MO is created; anything else is rejected.
     */
    protected String[]                NON_READONLY_MOM_ATTRIBUTES    = { "TlsId", "userLabel", "cipherFilter" };
    protected FroProxy                froProxy                       = null;
    protected MoData                  data;
    protected final static TagNameDictionary DICTIONARY                     = TagNameDictionaries.create(new ipom_tls_mi());
    protected MaoFroIndicationHandler indHandler;

    protected static final String            FROID                          = "froId";
    /**
     * Persisted data must carry exactly this revision, or recovery fails its revision assertion.
     */
    protected static final int               MO_DATA_REVISION_LATEST        = 17100;

    /**
     * Constructor, called when the MO is created
     * <p>
     * 
     * @param  coordinator Reference to transaction
     * @param  parent      Reference to parent MO
     * @param  attributes  List of attributes
     * @param  proxy       A MAO-PROXY-FRO
     * @exception MoAccessException When some attribute has invalid value
     */

    protected TlsMoGen(Coordinator coordinator, ManagedObject parent, String identity, FroProxy proxy, InitialMaoContext initialMaoContext,
            AttrList attributes, MaoFroIndicationHandler indHandler) throws MoAccessException {
        super(parent, "Tls", identity, coordinator, initialMaoContext);

        this.froProxy = proxy;
        this.indHandler = indHandler;

        SetRequestContextImpl context = new SetRequestContextImpl(attributes, coordinator);

        // Duplicates are rejected before any attribute is applied, so a bad request changes
        // nothing.
        context.assertNoDuplicateAttributes("Tls");
        context.assertAllowedAttributes(NON_READONLY_MOM_ATTRIBUTES, "Tls");

        // Create transactional data
        data = initialMaoContext.createMoData(getLocalDistinguishedName(), "Tls", true, coordinator);

        // Register all attributes in MOM

        // User label
        data.registerPersistentAttr(new StringAttribute("userLabel", true));

        // Set MO Data Revision

        data.setRevision(MO_DATA_REVISION_LATEST);
        // The data must be write-locked in the transaction before attribute values are set on it.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        String retType_userLabel = (String) MoGenUtil.checkAndGetAttributeType("userLabel", attributes,
                String.class, "Tls");

        if (retType_userLabel == null) {
            // A missing userLabel defaults to an empty string, which passes the length check of 0
            // to 128.
            retType_userLabel = "";
        }
        validateUserLabel(retType_userLabel, context);
        ((StringAttribute) (data.getAttribute("userLabel"))).setValue(retType_userLabel);
        String retType_cipherFilter = (String) MoGenUtil.checkAndGetAttributeType("cipherFilter", attributes,
                String.class, "Tls");

        if (retType_cipherFilter == null) {
            // A missing cipherFilter is sent to the FRO as an empty string.
            retType_cipherFilter = "";
        }
        validateCipherFilter(retType_cipherFilter, context);
        context.addParameter(this.froProxy, new StringParameter("cipherFilter", retType_cipherFilter));

        // Subclasses may add or change parameters here, before the create request is sent.
        onCreate(context);

        // The FRO id is only known after the create request, so FROID is registered afterwards and
        // then used for the notification subscription.
        int froId = context.sendCreateRequest(this.froProxy).getFroId();
        data.registerPersistentAttr(new IntegerAttribute(FROID, false, froId));

        indHandler.registerForNotifications(coordinator, this, froId);

    }

    /**
     * Constructor, called when the MO is recovered
     * 
     * @exception MoNameAlreadyTakenException
     * 
     */

    public TlsMoGen(MoData data, InitialMaoContext initialMaoContext, FroProxy proxy, MaoFroIndicationHandler indHandler)
            throws MoNameAlreadyTakenException {
        // Recovery constructor: it checks the stored revision and the required attributes, then
        // re-subscribes using the persisted FRO id.
        super(data.getLocalDistinguishedName(), initialMaoContext);
        this.froProxy = proxy;

        this.data = data;
        MoDataRecoveryHelper moDataRecovery = new MoDataRecoveryHelper(this.data, this);
        moDataRecovery.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        // FroId
        moDataRecovery.assertAttribute(FROID);

        // User label
        moDataRecovery.assertAttribute("userLabel");

        this.indHandler = indHandler;

        // No transaction during recovery, hence the null coordinator.
        indHandler.registerForNotifications(null, this, ((IntegerAttribute) this.data.getAttribute(FROID)).getValue(null));

    }

    /**
     * Singleton creation path: no FRO create request is sent, the FRO id is fixed at 1 and
     * userLabel starts empty.
     */
    protected TlsMoGen(Coordinator coordinator, ManagedObject parent, String identity, FroProxy proxy, MaoFroIndicationHandler indHandler)
            throws MoAccessException {
        super(parent, "Tls", identity, null);

        this.froProxy = proxy;
        this.indHandler = indHandler;

        // Create transactional data handler
        data = new MoData(getLocalDistinguishedName(), "Tls", true, coordinator);
        data.registerPersistentAttr(new IntegerAttribute(FROID, false, 1));
        data.registerPersistentAttr(new StringAttribute("userLabel", true, ""));

        // Set MO Data Revision
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // The subscription uses the fixed id 1 to match the FROID attribute registered above.
        indHandler.registerForNotifications(coordinator, this, 1);

    }

    /**
     * Constructor, called when the MO is recovered
     * 
     * @exception MoNameAlreadyTakenException
     * 
     */

    public TlsMoGen(MoData data, InitialMaoContext initialMaoContext, boolean isSingleton, FroProxy proxy, MaoFroIndicationHandler indHandler)
            throws MoNameAlreadyTakenException {
        // Singleton recovery: FROID is not asserted here, and notifications are registered for the
        // fixed id 1.
        super(data.getLocalDistinguishedName(), initialMaoContext);
        this.froProxy = proxy;

        this.data = data;
        MoDataRecoveryHelper moDataRecovery = new MoDataRecoveryHelper(this.data, this);
        moDataRecovery.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        // User label
        moDataRecovery.assertAttribute("userLabel");

        this.indHandler = indHandler;
        indHandler.registerForNotifications(null, this, 1);

    }

    /**
     * Override onCreate() to add or override attributes to fro
     * 
     * @param context Request context
     * @exception MoAccessException Thrown if an error occurs during
     *                completion of request.
     */
    protected void onCreate(SetRequestContext context) throws MoAccessException {
        // To be overridden in child.
    }

    /**
     * Override onSetAttributes() to modify set request before sending it to FRO
     * 
     * @param context
     *            Request context
     * @exception MoAccessException
     *                Thrown if an error occurs during completion of request.
     */
    protected void onSetAttributes(SetRequestContext context) throws MoAccessException {
        // To be overridden in child.
    }

    /**
     * Override onGetAttributes() to modify get request before sending it to FRO
     * 
     * @param context
     *            Request context
     * @exception MoAccessException
     *                Thrown if an error occurs during completion of request.
     */
    protected void onGetAttributes(GetRequestContext context) throws MoAccessException {
        // To be overridden in child.
    }

    /**
     * Override onGetAttributes() to modify attribute value before returning it
     * 
     * @param context
     *            Request context.
     * @param tagName
     *            The name of the tag that was parsed.
     * @param value
     *            The current parsed value.
     * @exception MoAccessException
     *                Thrown if an error occurs during completion of request.
     */
    protected Object onGetAttributes(GetRequestContext context, String tagName, Object value) throws MoAccessException {
        // To be overridden in child.
        return value;
    }

    /**
     * Override onDelete() to do additional check/action before it is deleted.
     * 
     * @param coordinator
     *            Reference to transaction
     * @exception MoAccessException
     *                Thrown if an error occurs during completion of request.
     */
    protected void onDelete(Coordinator coordinator) throws MoAccessException {
        // To be overridden in child.
    }

    /**
     * Override updateParamChangedInd() to contribute to the parameter
     * change handling
     * 
     * @param parameters
     *            A Map with parameters to be updated
     * @param tagName
     *            The name of the attribute that has been updated
     * @param requestContext
     *            The Mao request context
     * @exception MoAccessException
     *                Thrown if an error occurs during completion of request.
     */
    protected void updateParamChangedInd(Map parameters, String tagName, SetRequestContext requestContext) throws MoAccessException {
        // To be overridden in child.
    }

    /**
     * Override of delete in Managed Object
     * 
     * @param coordinator
     *            Reference to transaction
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        // The instance named "1" can never be deleted; other names go through deleteMo.
        if (getNamingAttributeValue().equals("1")) {
            throw(new UndeletableMoException(this));
        }
        deleteMo(coordinator);
    }

    /**
     * Deletes the MO, its FRO and its transactional data without the
     * naming check done in delete()
     * 
     * @param coordinator
     *            Reference to transaction
     */
    public void deleteMo(Coordinator coordinator) throws MoAccessException {

        // Write lock first, so that onDelete and the FRO delete run inside the same transaction.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        onDelete(coordinator);

        // Delete in FRO
        froProxy.delete(coordinator, getFroId(coordinator), null);

        // The FRO id is read again here, which needs the MoData that is deleted only at the end.
        indHandler.deregisterForNotifications(coordinator, getFroId(coordinator));

        // The data is deleted last, because the steps above still read FROID from it.
        super.delete(coordinator);

        // Delete transactional data
        data.delete(coordinator);

    }

    /**
     * Set 'user label' attribute.
     * 
     * @param userLabel
     *            New value of 'user label' attribute
     * @param coordinator
     *            Reference to transaction
     * @exception MoAccessException
     *                When some attribute has a bad value
     */
    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {
        setAttribute("userLabel", userLabel, coordinator);
    }

    /**
     * Get 'user label' attribute.
     * 
     * @param coordinator
     *            Reference to transaction
     * @return Value of 'user label' attribute
     * @exception MoAccessException
     *                Can normally be ignored
     */
    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("userLabel", coordinator);
    }

    /**
     * Set 'cipher filter' attribute.
     * 
     * @param cipherFilter
     *            New value of 'cipher filter' attribute
     * @param coordinator
     *            Reference to transaction
     * @exception MoAccessException
     *                When some attribute has a bad value
     */
    public void setCipherFilter(String cipherFilter, Coordinator coordinator) throws MoAccessException {
        setAttribute("cipherFilter", cipherFilter, coordinator);
    }

    /**
     * Get 'cipher filter' attribute.
     * 
     * @param coordinator
     *            Reference to transaction
     * @return Value of 'cipher filter' attribute
     * @exception MoAccessException
     *                Can normally be ignored
     */
    public String getCipherFilter(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("cipherFilter", coordinator);
    }

    /**
     * Get 'enabled cipher' attribute.
     * 
     * @param coordinator
     *            Reference to transaction
     * @return Value of 'enabled cipher' attribute
     * @exception MoAccessException
     *                Can normally be ignored
     */
    public Struct[] getEnabledCipher(Coordinator coordinator) throws MoAccessException {
        return (Struct[]) getAttribute("enabledCipher", coordinator);
    }

    /**
     * Get 'supported cipher' attribute.
     * 
     * @param coordinator
     *            Reference to transaction
     * @return Value of 'supported cipher' attribute
     * @exception MoAccessException
     *                Can normally be ignored
     */
    public Struct[] getSupportedCipher(Coordinator coordinator) throws MoAccessException {
        return (Struct[]) getAttribute("supportedCipher", coordinator);
    }

    /**
     * Returns the MO class type
     */
    public String getType() {
        return ("Tls");
    }

    /**
     * Gets the FRO ID of this MO
     */
    public int getFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(FROID)).getValue(coordinator);
    }

    /**
     * Get a Tls attribute.
     * 
     * @param coordinator
     *            
     * @param attributeName
     *            name of the attribute to retrieve
     * @return Value of requested attribute. Read-only attributes are NOT valid
     *         before the MO is created.
     * @exception MoAccessException
     *                Can normally be ignored
     */
    public Object getAttribute(String attributeName, Coordinator coordinator) throws MoAccessException, NoSuchAttributeException {
        String array[] = new String[1];
        array[0] = attributeName;
        return getAttributes(array, coordinator)[0];
    }

    /**
     * Get a set of Tls attributes
     * 
     * @param attributeNames
     *            array of attribute names to retrieve
     * @param coordinator
     *            
     * @return Value of requested attributes in the same order as attributeNames.
     *         Read-only attributes are NOT valid before the MO is created.
     * @exception MoAccessException
     *                Can normally be ignored
     */
    public Object[] getAttributes(String attributeNames[], Coordinator coordinator) throws MoAccessException {
        // Every read fetches the FRO attributes once, so the values in one call come from a single
        // FRO reply.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        GetRequestContextImpl context = new GetRequestContextImpl(attributeNames, coordinator);
        addParameterNames(context.getParameterNames());
        onGetAttributes(context);

        context.readAttributesFromProxy(froProxy, getFroId(coordinator), ATTRIBUTES_TO_REQUEST_FROM_FRO);
        Object[] retTmp = new Object[attributeNames.length];
        for (int i = 0; i < attributeNames.length; i++) {
            // Attribute names match case-insensitively; for example "tlsid" returns the naming
            // value.
            if (attributeNames[i].equalsIgnoreCase(getType() + "Id")) {
                retTmp[i] = super.getNamingAttributeValue();
            } else if (attributeNames[i].equalsIgnoreCase("userLabel")) {
                retTmp[i] = ((StringAttribute) data.getAttribute("userLabel")).getValue(coordinator);
            } else if (attributeNames[i].equalsIgnoreCase("cipherFilter")) {
                StringParameter p = (StringParameter) context.getParameter("cipherFilter");
                if (p == null) {
                    // A reply without a requested FRO attribute fails the whole read instead of
                    // returning null.
                    throw new FroRequestFailedException("Tls", "Missing parameter from FRO: cipherFilter", "getAttributes", -1);
                }
                retTmp[i] = p.getValue();
            } else if (attributeNames[i].equalsIgnoreCase("enabledCipher")) {
                ArrayParameter p = (ArrayParameter) context.getParameter("enabledCipher");
                if (p == null) {
                    throw new FroRequestFailedException("Tls", "Missing parameter from FRO: enabledCipher", "getAttributes", -1);
                }
                retTmp[i] = StructCipherImpl.toStructArray(p);
            } else if (attributeNames[i].equalsIgnoreCase("supportedCipher")) {
                ArrayParameter p = (ArrayParameter) context.getParameter("supportedCipher");
                if (p == null) {
                    throw new FroRequestFailedException("Tls", "Missing parameter from FRO: supportedCipher", "getAttributes", -1);
                }
                retTmp[i] = StructCipherImpl.toStructArray(p);
            } else {
                // Names not handled here are passed to the superclass, which decides whether they
                // exist.
                retTmp[i] = super.getAttribute(attributeNames[i], coordinator);
            }
            // The per-attribute hook can replace each value before it is returned.
            retTmp[i] = onGetAttributes(context, attributeNames[i], retTmp[i]);
        }

        return retTmp;
    }

    public void addParameterNames(ParameterNames parameterNames) {
        // To be overridden in child.
    }

    /**
     * Set a Tls attribute.
     * 
     * @param attributeName
     *            name of the attribute
     * @param value
     *            new value for the attribute. Checks will be performed for
     *            valid values and range if applicable.
     * @param coordinator
     *            
     * @exception MoAccessException
     *                Can normally be ignored
     */
    public void setAttribute(String attributeName, Object value, Coordinator coordinator) throws MoAccessException {
        String array1[] = new String[1];
        array1[0] = attributeName;
        Object array2[] = new Object[1];
        array2[0] = value;
        setAttributes(array1, array2, coordinator);
    }

    /**
     * Set a set of attributes for a Tls.
     * 
     * @param attributeNames
     *            array of attribute names
     * @param values
     *            array of new values in the same order as attributeNames.
     *            Checks will be performed for valid values and range if
     *            applicable.
     * @param coordinator
     *            
     * @exception MoAccessException
     *                Can normally be ignored
     */
    public void setAttributes(String attributeNames[], Object values[], Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        SetRequestContextImpl context = new SetRequestContextImpl(attributeNames, values, coordinator);
        String retType_userLabel = null;
        String retType_cipherFilter = null;
        // Duplicates are rejected before the loop, so no name is applied twice.
        context.assertNoDuplicateAttributes("Tls");

        for (int i = 0; i < attributeNames.length; i++) {
            String attrName = attributeNames[i];
            Object value = values[i];
            if (attrName.equalsIgnoreCase("userLabel")) {
                // A null or non-String value is rejected as the wrong type.
                if (value instanceof String) {
                    retType_userLabel = (String) value;
                } else {
                    throw new WrongAttributeTypeException("userLabel", "Tls");
                }
                validateUserLabel(retType_userLabel, context);
                ((StringAttribute) data.getAttribute("userLabel")).setValue(retType_userLabel);
            } else if (attrName.equalsIgnoreCase("cipherFilter")) {
                if (value instanceof String) {
                    retType_cipherFilter = (String) value;
                } else {
                    throw new WrongAttributeTypeException("cipherFilter", "Tls");
                }
                validateCipherFilter(retType_cipherFilter, context);
                context.addParameter(this.froProxy, new StringParameter("cipherFilter", retType_cipherFilter));
                // Only cipherFilter changes produce AVC notifications from a set request.
                context.addAvcNotification(attrName, value);
            } else {
                throw new NoSuchAttributeException(attrName, "Tls");
            }
        }

        onSetAttributes(context);

        // One FRO set request carries all collected parameters, after onSetAttributes has had its
        // chance to edit them.
        context.sendSetRequest(this.froProxy, getFroId(coordinator));
        // Notifications are sent only after the FRO accepted the set request.
        context.sendAvcNotifications(this);
    }

    /**
     * Trigger the AVC indication
     * 
     * @param indication
     *            the parameter change indication
     */
    public void parameterChanged(MaoFroGenericParameterChdInd indication) {
        SetRequestContextImpl requestContext = new SetRequestContextImpl();
        try {
            Map map = indication.getParameters(DICTIONARY);
            Iterator iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String tagName = (String) iterator.next();
                // Tag names match exactly (case-sensitive) here, unlike the case-insensitive
                // matching in getAttributes.
                if (tagName.equals("cipherFilter")) {
                    requestContext.addAvcNotification("cipherFilter", ((StringParameter) map.get("cipherFilter")).getValue());
                } else if (tagName.equals("enabledCipher")) {
                    requestContext.addAvcNotification("enabledCipher",
                            StructCipherImpl.toStructArray((ArrayParameter) map.get("enabledCipher")));
                } else if (tagName.equals("supportedCipher")) {
                    requestContext.addAvcNotification("supportedCipher",
                            StructCipherImpl.toStructArray((ArrayParameter) map.get("supportedCipher")));
                } else {
                    MessageLog.traceError(this.getClass(), "Unknown attribute in parameterChanged(): " + tagName);
                }

                // The subclass hook runs for every tag, including unknown ones.
                updateParamChangedInd(map, tagName, requestContext);
            }
        } catch (MoAccessException e) {
            // A failure stops the loop but still sends the notifications collected so far.
            MessageLog.traceError(this.getClass(), "Attribute tag not found. " + e.toString());
        }
        // Runs even after an error, so partial changes are still reported.
        requestContext.sendAvcNotifications(this);
    }

    /**
     * Checks the userLabel value.
     * 
     * @param userLabel
     *            value to be checked. If value is invalid a
     *            MoAccessException is thrown.
     * @param ctx
     * 
     * @exception MoAccessException
     *                Thrown when the value is out of valid range or invalid
     * 
     */

    protected void validateUserLabel(String userLabel, SetRequestContext ctx) throws MoAccessException {
        // An empty label is allowed, since the minimum length is 0.
        MoGenUtil.checkStringWithLength(userLabel, "userLabel", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH, "Tls");
    }

    /**
     * Checks the cipherFilter value.
     * 
     * @param cipherFilter
     *            value to be checked. If value is invalid a
     *            MoAccessException is thrown.
     * @param ctx
     * 
     * @exception MoAccessException
     *                Thrown when the value is out of valid range or invalid
     * 
     */

    protected void validateCipherFilter(String cipherFilter, SetRequestContext ctx) throws MoAccessException {

    }
}
