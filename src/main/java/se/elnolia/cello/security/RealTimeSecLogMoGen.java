/*
 * Implements a managed object for real-time security logging whose configuration is split between
 * local persistent data and a remote FRO reached through a proxy. Only userLabel and the FRO id
 * live in the MoData. Every other attribute is validated here, converted to FRO parameters and
 * sent in create or set requests, and read back through a proxy read on each get. Four
 * constructors cover creation, loading from stored data, a virtual instance with FRO id 1, and
 * recovery of that virtual instance. Changes reported by the FRO come in through parameterChanged
 * and are passed on as attribute value change notifications. Empty protected hooks let a subclass
 * join the create, get, set, delete and indication paths.
 */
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
import se.elnolia.cello.maofro.framework.SignedIntParameter;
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
import se.elnolia.cello.mom.commondefinitions.EnumActivationVals;
import se.elnolia.cello.security.mom.EnumSeverityLogLevel;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public abstract class RealTimeSecLogMoGen extends CelloMao implements RealTimeSecLogMo {
	/**
	 * Names passed to every proxy read in getAttributes. The FRO-backed branches there throw
	 * FroRequestFailedException when their parameter is absent from the get context after that
	 * read.
	 */
	protected String[] ATTRIBUTES_TO_REQUEST_FROM_FRO = { "extServerListConfig", "featureState", "licenseState", "status", "connAttemptTimeOut", "extServerListInfo", "extServerAppName", "extServerLogLevel" };
	/**
	 * Names the creation constructor accepts. licenseState, status and extServerListInfo are left
	 * out, so supplying them at creation fails the allowed-attributes check.
	 */
	protected String[] NON_READONLY_MOM_ATTRIBUTES = { "RealTimeSecLogId", "userLabel", "extServerListConfig", "featureState", "connAttemptTimeOut", "extServerAppName", "extServerLogLevel" };
	protected FroProxy froProxy = null;
	protected MoData data;
	/**
	 * Maps the tags in FRO indications to parameter names. It is used by parameterChanged.
	 */
	protected static final TagNameDictionary DICTIONARY = TagNameDictionaries.create(new ipom_rtsel_mi());
	protected MaoFroIndicationHandler indHandler;
	/**
	 * Key of the persistent integer attribute holding the id that the create request returned.
	 * getFroId and the loading constructor read it.
	 */
	protected static final String FROID = "froId";
	/**
	 * Revision stamped on newly built MoData. Both loading constructors assert it, so stored data
	 * with another revision is refused by the recovery helper.
	 */
	protected static final int MO_DATA_REVISION_LATEST = 9000;
	
	/*
	 * Constructor for creation.
	 */
	protected RealTimeSecLogMoGen(Coordinator c, ManagedObject parent, String id, FroProxy proxy, InitialMaoContext context, AttrList attributes, MaoFroIndicationHandler indHandler)
			throws MoAccessException {
		// Creation path. Duplicate and allowed-name checks run first. Then the MoData is built and
		// userLabel is stored locally. Each FRO attribute is defaulted when absent, validated, and
		// added as a parameter. onCreate runs after all parameters are added, so a subclass sees
		// the full set. Only after the create request returns is the froId stored persistently and
		// the object registered for indications with it.
		super(parent, "RealTimeSecLog", id, c, context);

		// Save FRO proxy
		this.froProxy = proxy;
		this.indHandler = indHandler;
		SetRequestContextImpl setContext = new SetRequestContextImpl(attributes, c);
		// Runs before any MoData exists, so a rejected attribute list leaves nothing to undo.
		setContext.assertNoDuplicateAttributes("RealTimeSecLog");
		setContext.assertAllowedAttributes(NON_READONLY_MOM_ATTRIBUTES, "RealTimeSecLog");

		// Create MoData object
		data = context.createMoData(this.getLocalDistinguishedName(), "RealTimeSecLog", true, c);

		// Creating persistent attributes
		data.registerPersistentAttr(new StringAttribute("userLabel", true));

		// The revision is set before the write transaction is taken, matching the order used in
		// the virtual constructor.
		data.setRevision(MO_DATA_REVISION_LATEST);
		data.handleTransaction(c, MoData.WRITE_ACCESS);

		// Get values from argument. If an attribute is not provided, use its
		// default value

		String userLabel_tmp = (String) MoGenUtil.checkAndGetAttributeType("userLabel", attributes, String.class, "RealTimeSecLog");
		// An absent userLabel becomes the empty string, which still goes through validateUserLabel
		// and so must satisfy its minimum length.
		if (userLabel_tmp == null) {
			userLabel_tmp = "";
		}
		validateUserLabel(userLabel_tmp, setContext);
		((StringAttribute) data.getAttribute("userLabel")).setValue(userLabel_tmp);

		// Creating arrays of parameters

		Struct[] extServerListConfig_tmp = (Struct[]) MoGenUtil.checkAndGetAttributeType("extServerListConfig", attributes, Struct[].class, "RealTimeSecLog");
		if (extServerListConfig_tmp == null) {
			// With no list supplied, the interface default is validated and sent like a caller's
			// value.
			extServerListConfig_tmp = EXT_SERVER_LIST_CONFIG_DEFAULT;
		}
		validateExtServerListConfig(extServerListConfig_tmp, setContext);
		// The maximum sequence length bounds the array parameter built for the FRO.
		setContext.addParameter(this.froProxy, StructServerConfigImpl.toArrayParameter(extServerListConfig_tmp, "RealTimeSecLog", "extServerListConfig", EXT_SERVER_LIST_CONFIG_SEQ_MAX_LENGTH));

		int featureState_tmp;
		// tmpInteger is reused for each integer attribute; null means the caller did not supply
		// it, and the interface default is used instead.
		Integer tmpInteger = (Integer) MoGenUtil.checkAndGetAttributeType("featureState", attributes, Integer.class, "RealTimeSecLog");
		if (tmpInteger == null) {
			featureState_tmp = FEATURE_STATE_DEFAULT;
		} else {
			featureState_tmp = tmpInteger.intValue();
		}
		validateFeatureState(featureState_tmp, setContext);
		setContext.addParameter(this.froProxy, new SignedIntParameter("featureState", featureState_tmp));
		int connAttemptTimeOut_tmp;
		tmpInteger = (Integer) MoGenUtil.checkAndGetAttributeType("connAttemptTimeOut", attributes, Integer.class, "RealTimeSecLog");
		if (tmpInteger == null) {
			connAttemptTimeOut_tmp = CONN_ATTEMPT_TIME_OUT_DEFAULT;
		} else {
			connAttemptTimeOut_tmp = tmpInteger.intValue();
		}
		validateConnAttemptTimeOut(connAttemptTimeOut_tmp, setContext);
		setContext.addParameter(this.froProxy, new SignedIntParameter("connAttemptTimeOut", connAttemptTimeOut_tmp));
		String extServerAppName_tmp = (String) MoGenUtil.checkAndGetAttributeType("extServerAppName", attributes, String.class, "RealTimeSecLog");
		if (extServerAppName_tmp == null) {
			// When no app name is given, a fixed literal name is used. validateExtServerAppName
			// does nothing by default, so that literal goes to the FRO unchecked.
			extServerAppName_tmp = "Ericsson";
		}
		validateExtServerAppName(extServerAppName_tmp, setContext);
		setContext.addParameter(this.froProxy, new StringParameter("extServerAppName", extServerAppName_tmp));
		int extServerLogLevel_tmp;
		tmpInteger = (Integer) MoGenUtil.checkAndGetAttributeType("extServerLogLevel", attributes, Integer.class, "RealTimeSecLog");
		if (tmpInteger == null) {
			extServerLogLevel_tmp = EXT_SERVER_LOG_LEVEL_DEFAULT;
		} else {
			extServerLogLevel_tmp = tmpInteger.intValue();
		}
		validateExtServerLogLevel(extServerLogLevel_tmp, setContext);
		setContext.addParameter(this.froProxy, new SignedIntParameter("extServerLogLevel", extServerLogLevel_tmp));

		// Call user defined code
		onCreate(setContext);

		// Send create request to FRO
		int froId = setContext.sendCreateRequest(this.froProxy).getFroId();

		// Storing the froId
		data.registerPersistentAttr(new IntegerAttribute(FROID, false, froId));
		// Registering for indications
		indHandler.registerForNotifications(c, this, froId);
	}

	/*
	 * Constructor for loading
	 */
	public RealTimeSecLogMoGen(MoData data, InitialMaoContext context, FroProxy froHandler, MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {
		// Rebuilds the object from stored MoData without contacting the FRO. The revision, froId
		// and userLabel must all be present before indications are registered.
		super(data.getLocalDistinguishedName(), context);
		this.froProxy = froHandler;
		this.data = data;
		MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);
		recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		recoveryHelper.assertAttribute(FROID);
		recoveryHelper.assertAttribute("userLabel");
		
		// Registering for indications
		this.indHandler = indHandler;
		// Registers under the stored froId, read with a null coordinator, since no transaction
		// exists during loading.
		indHandler.registerForNotifications(null, this, ((IntegerAttribute) this.data.getAttribute(FROID)).getValue(null));
	}
	
	/*
	 * Constructor for virtual RealTimeSecLog
	 */
	protected RealTimeSecLogMoGen(Coordinator c, ManagedObject parent, String id, FroProxy proxy, MaoFroIndicationHandler indHandler) throws MoAccessException {
		// Virtual instance. No create request is sent, the froId is fixed at 1 and userLabel
		// starts empty. The superclass is built without an initial context.
		super(parent, "RealTimeSecLog", id, null);

		// Save FRO proxy
		this.froProxy = proxy;
		this.indHandler = indHandler;

		// Create MoData object
		data = new MoData(this.getLocalDistinguishedName(), "RealTimeSecLog", true, c);
		
		// Creating persistent attributes
		data.registerPersistentAttr(new IntegerAttribute(FROID, false, 1));
		// Empty default, so a virtual instance passes the later userLabel assertion when
		// recovered.
		data.registerPersistentAttr(new StringAttribute("userLabel", true, ""));

		// Same revision as real instances, so the recovery constructor's revision check accepts
		// this data.
		data.setRevision(MO_DATA_REVISION_LATEST);
		data.handleTransaction(c, MoData.WRITE_ACCESS);

		// Registering for indications
		indHandler.registerForNotifications(c, this, 1);
	}
	
	/*
	 * Virtual Create Constructor for Recovery
	 */
	public RealTimeSecLogMoGen(MoData data, InitialMaoContext context, boolean isVirtual, FroProxy froProxy, MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {
		// Recovery of a virtual instance. Unlike the loading constructor it does not assert the
		// froId attribute, and it registers under the fixed id 1.
		super(data.getLocalDistinguishedName(), context);
		this.froProxy = froProxy;
		this.data = data;
		MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);
		recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		recoveryHelper.assertAttribute("userLabel");
		
		// Registering for indications
		this.indHandler = indHandler;
		indHandler.registerForNotifications(null, this, 1);
	}
	
	/**
	 * Called once during creation after all FRO parameters are added and before the create request
	 * is sent. The default does nothing.
	 */
	protected void onCreate(SetRequestContext context) throws MoAccessException {
	}

	/**
	 * Called in setAttributes after every attribute is validated and queued, just before the set
	 * request. The default does nothing.
	 */
	protected void onSetAttributes(SetRequestContext context) throws MoAccessException {
	}

	/**
	 * Called before the proxy read in getAttributes. The default does nothing.
	 */
	protected void onGetAttributes(GetRequestContext context) throws MoAccessException {
	}

	/**
	 * Called on each returned value, including the naming attribute and userLabel, as the last
	 * step per attribute. The default returns the value unchanged.
	 */
	protected Object onGetAttributes(GetRequestContext context, String attr, Object value) throws MoAccessException {
		return value;
	}

	/**
	 * Called in deleteMo after the write lock is taken and before the FRO delete.
	 */
	protected void onDelete(Coordinator c) throws MoAccessException {
	}

	/**
	 * Called for every parameter name in an indication, including names parameterChanged does not
	 * recognise, after any notification for that name is queued.
	 */
	protected void updateParamChangedInd(Map parameters, String name, SetRequestContext context) throws MoAccessException {

	}

	public void delete(Coordinator c) throws MoAccessException {
		// An instance whose naming value is "1" is refused with UndeletableMoException. deleteMo
		// itself has no such check.
		if (this.getNamingAttributeValue().equals("1")) {
			throw new UndeletableMoException(this);
		}
		deleteMo(c);
	}

	/**
	 * Deletes the mo
	 */
	public void deleteMo(Coordinator c) throws MoAccessException {
		// The order matters. onDelete and both getFroId calls run while the MoData still exists,
		// and data.delete comes last because getFroId reads from it.
		data.handleTransaction(c, MoData.WRITE_ACCESS);
		onDelete(c);
		froProxy.delete(c, getFroId(c), null);
		indHandler.deregisterForNotifications(c, getFroId(c));
		super.delete(c);
		data.delete(c);
	}

	public void setUserLabel(String userLabel, Coordinator c) throws MoAccessException {
		setAttribute("userLabel", userLabel, c);
	}

	public String getUserLabel(Coordinator c) throws MoAccessException {
		return (String) getAttribute("userLabel", c);
	}

	public void setExtServerListConfig(Struct[] extServerListConfig, Coordinator c) throws MoAccessException {
		setAttribute("extServerListConfig", extServerListConfig, c);
	}

	public Struct[] getExtServerListConfig(Coordinator c) throws MoAccessException {
		return (Struct[]) getAttribute("extServerListConfig", c);
	}

	public void setFeatureState(int featureState, Coordinator c) throws MoAccessException {
		// The int is boxed because setAttributes rejects any featureState value that is not an
		// Integer.
		setAttribute("featureState", new Integer(featureState), c);
	}

	public int getFeatureState(Coordinator c) throws MoAccessException {
		return ((Integer) getAttribute("featureState", c)).intValue();		
	}

	/**
	 * There is no setter. setAttributes has no branch for licenseState, so setting it ends in
	 * NoSuchAttributeException.
	 */
	public int getLicenseState(Coordinator c) throws MoAccessException {
		return ((Integer) getAttribute("licenseState", c)).intValue();		
	}

	/**
	 * Read-only like licenseState. The value comes from the FRO status string parameter.
	 */
	public String getStatus(Coordinator c) throws MoAccessException {
		return (String) getAttribute("status", c);
	}

	public void setConnAttemptTimeOut(int connAttemptTimeOut, Coordinator c) throws MoAccessException {
		setAttribute("connAttemptTimeOut", new Integer(connAttemptTimeOut), c);
	}

	public int getConnAttemptTimeOut(Coordinator c) throws MoAccessException {
		return ((Integer) getAttribute("connAttemptTimeOut", c)).intValue();		
	}

	/**
	 * Read-only, and converted through StructServerInfoImpl rather than the config struct type.
	 */
	public Struct[] getExtServerListInfo(Coordinator c) throws MoAccessException {
		return (Struct[]) getAttribute("extServerListInfo", c);
	}

	public void setExtServerAppName(String extServerAppName, Coordinator c) throws MoAccessException {
		setAttribute("extServerAppName", extServerAppName, c);
	}

	public String getExtServerAppName(Coordinator c) throws MoAccessException {
		return (String) getAttribute("extServerAppName", c);
	}

	public void setExtServerLogLevel(int extServerLogLevel, Coordinator c) throws MoAccessException {
		setAttribute("extServerLogLevel", new Integer(extServerLogLevel), c);
	}

	public int getExtServerLogLevel(Coordinator c) throws MoAccessException {
		return ((Integer) getAttribute("extServerLogLevel", c)).intValue();		
	}

	public String getType() {
		return "RealTimeSecLog";
	}

	/**
	 * Get froId
	 * 
	 * @param Coordinator
	 *            to use for the transactions
	 */
	public int getFroId(Coordinator c) throws MoAccessException {
		// A read transaction is taken before the froId attribute is read.
		data.handleTransaction(c, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute(FROID)).getValue(c);
	}

	/**
	 * Get an attribute
	 * 
	 * @param String
	 *            with name of attribute
	 * @param Coordinator
	 *            to use for the transactions
	 */
	public Object getAttribute(String attr, Coordinator c) throws MoAccessException, NoSuchAttributeException {
		// Wraps the name in a one-element array and returns the single result, so all reads share
		// the getAttributes path.
		return getAttributes(new String[] { attr }, c)[0];
	}

	/**
	 * Get an array of attributes
	 * 
	 * @param String[]
	 *            with names of attributes
	 * @param Coordinator
	 *            to use for the transactions
	 */
	public Object[] getAttributes(String[] attrs, Coordinator c) throws MoAccessException {
		/* Get data from FRO handler */
		data.handleTransaction(c, MoData.READ_ACCESS);
		// The order is a read lock, then addParameterNames, then onGetAttributes, then one proxy
		// read for the fixed attribute list. The loop below only picks values out of the filled
		// context.
		GetRequestContextImpl getContext = new GetRequestContextImpl(attrs, c);
	        addParameterNames(getContext.getParameterNames());
		onGetAttributes(getContext);
		// The whole list is read whatever names were asked for, so a request for userLabel alone
		// still contacts the FRO.
		getContext.readAttributesFromProxy(froProxy, getFroId(c), ATTRIBUTES_TO_REQUEST_FROM_FRO);

		Object[] objs = new Object[attrs.length];
		for (int i = 0; i < attrs.length; i++) {
			// Matches the naming attribute, the type plus "Id", ignoring case. Its value comes
			// from the superclass, not the FRO.
			if (attrs[i].equalsIgnoreCase(this.getType() + "Id")) {
				objs[i] = super.getNamingAttributeValue();
			} else if (attrs[i].equalsIgnoreCase("userLabel")) {
				// userLabel is held only in persistent data and never sent to the FRO.
				objs[i] = ((StringAttribute)data.getAttribute("userLabel")).getValue(c);
		} else if (attrs[i].equalsIgnoreCase("extServerListConfig")) {
			{
				ArrayParameter val = (ArrayParameter) getContext.getParameter("extServerListConfig");
				// A missing FRO parameter fails the whole call with error code -1. No partial
				// result is returned.
				if(val == null)
					throw new FroRequestFailedException("RealTimeSecLog", "Missing parameter from FRO: extServerListConfig", "getAttributes", -1);
				
				// Converts the FRO array parameter back into config structs, the reverse of
				// toArrayParameter.
				objs[i] = StructServerConfigImpl.toStructArray(val);
			}
		} else if (attrs[i].equalsIgnoreCase("featureState")) {
			{
				SignedIntParameter val = (SignedIntParameter) getContext.getParameter("featureState");
				if(val == null)
					throw new FroRequestFailedException("RealTimeSecLog", "Missing parameter from FRO: featureState", "getAttributes", -1);
				
				// The FRO's signed int is boxed, since getAttributes returns objects;
				// getFeatureState unboxes it.
				objs[i] = new Integer(val.getValue());
			}
		} else if (attrs[i].equalsIgnoreCase("licenseState")) {
			{
				SignedIntParameter val = (SignedIntParameter) getContext.getParameter("licenseState");
				if(val == null)
					throw new FroRequestFailedException("RealTimeSecLog", "Missing parameter from FRO: licenseState", "getAttributes", -1);
				
				objs[i] = new Integer(val.getValue());
			}
		} else if (attrs[i].equalsIgnoreCase("status")) {
			{
				StringParameter val = (StringParameter) getContext.getParameter("status");
				if(val == null)
					throw new FroRequestFailedException("RealTimeSecLog", "Missing parameter from FRO: status", "getAttributes", -1);
				
				objs[i] = val.getValue();
			}
		} else if (attrs[i].equalsIgnoreCase("connAttemptTimeOut")) {
			{
				SignedIntParameter val = (SignedIntParameter) getContext.getParameter("connAttemptTimeOut");
				if(val == null)
					throw new FroRequestFailedException("RealTimeSecLog", "Missing parameter from FRO: connAttemptTimeOut", "getAttributes", -1);
				
				objs[i] = new Integer(val.getValue());
			}
		} else if (attrs[i].equalsIgnoreCase("extServerListInfo")) {
			{
				ArrayParameter val = (ArrayParameter) getContext.getParameter("extServerListInfo");
				if(val == null)
					throw new FroRequestFailedException("RealTimeSecLog", "Missing parameter from FRO: extServerListInfo", "getAttributes", -1);
				
				// Uses the server info conversion, not the config one used for
				// extServerListConfig.
				objs[i] = StructServerInfoImpl.toStructArray(val);
			}
		} else if (attrs[i].equalsIgnoreCase("extServerAppName")) {
			{
				StringParameter val = (StringParameter) getContext.getParameter("extServerAppName");
				if(val == null)
					throw new FroRequestFailedException("RealTimeSecLog", "Missing parameter from FRO: extServerAppName", "getAttributes", -1);
				
				objs[i] = val.getValue();
			}
		} else if (attrs[i].equalsIgnoreCase("extServerLogLevel")) {
			{
				SignedIntParameter val = (SignedIntParameter) getContext.getParameter("extServerLogLevel");
				if(val == null)
					throw new FroRequestFailedException("RealTimeSecLog", "Missing parameter from FRO: extServerLogLevel", "getAttributes", -1);
				
				objs[i] = new Integer(val.getValue());
			}
		} else {
				// Names not handled above go to the superclass, which decides how unknown names
				// fail.
				objs[i] = super.getAttribute(attrs[i], c);
			}
			// Every value, whichever branch produced it, goes through the per-attribute hook
			// before it is stored in the result array.
			objs[i] = onGetAttributes(getContext, attrs[i], objs[i]);
		}

		return objs;
	}

	/**
	 * Hook given the get context's parameter names before the proxy read. The default adds none.
	 */
	public void addParameterNames(ParameterNames names) {}

	/**
	 * Set an attribute
	 * 
	 * @param String
	 *            with names of attribute
	 * @param Object
	 *            with value of attribute
	 * @param Coordinator
	 *            to use for the transactions
	 */
	public void setAttribute(String attr, Object value, Coordinator c) throws MoAccessException {
		setAttributes(new String[] { attr }, new Object[] { value }, c);
	}

	/**
	 * Set an array of attributes
	 * 
	 * @param String[]
	 *            with names of attributes
	 * @param Object[]
	 *            with values of attributes
	 * @param Coordinator
	 *            to use for the transactions
	 */
	public void setAttributes(String[] attrs, Object[] values, Coordinator c) throws MoAccessException {
		// A write transaction is taken first. Each attribute is then type-checked and validated,
		// onSetAttributes runs, one set request goes to the FRO, and value change notifications
		// are sent only after that request returns without throwing.
		data.handleTransaction(c, MoData.WRITE_ACCESS);
		SetRequestContextImpl setContext = new SetRequestContextImpl(attrs, values, c);
		/* Send data to FRO handler */
		Object value_cast = null;
		// Duplicates are rejected before the loop, so no attribute is handled twice.
		setContext.assertNoDuplicateAttributes("RealTimeSecLog");
		for (int i = 0; i < attrs.length; i++) {
			String attr = attrs[i];
			Object value1 = values[i];
			// userLabel is written straight into persistent data inside the loop, before later
			// attributes are checked. It adds no FRO parameter and no change notification.
			if (attr.equalsIgnoreCase("userLabel")) {
				if (!(value1 instanceof String)) {
					throw new WrongAttributeTypeException("userLabel", "RealTimeSecLog");
				}
				value_cast = value1;
				validateUserLabel((String) value_cast, setContext);
				((StringAttribute)data.getAttribute("userLabel")).setValue((String) value_cast);
			} else if (attr.equalsIgnoreCase("extServerListConfig")) {
				if (!(value1 instanceof Struct[])) {
					throw new WrongAttributeTypeException("extServerListConfig", "RealTimeSecLog");
				}
				value_cast = value1;
				validateExtServerListConfig((Struct[]) value_cast, setContext);
				setContext.addParameter(this.froProxy, StructServerConfigImpl.toArrayParameter((Struct[]) value_cast, "RealTimeSecLog" , "extServerListConfig", EXT_SERVER_LIST_CONFIG_SEQ_MAX_LENGTH) ); 
				// The notification keeps the caller's original value and is only queued here. It
				// is sent after the FRO set request.
				setContext.addAvcNotification(attr, value1);
			} else if (attr.equalsIgnoreCase("featureState")) {
				if (!(value1 instanceof Integer)) {
					throw new WrongAttributeTypeException("featureState", "RealTimeSecLog");
				}
				// Autoboxing turns the int back into an Integer, so the Integer casts on the next
				// lines hold.
				value_cast = ((Integer) value1).intValue();
				validateFeatureState(((Integer) value_cast).intValue(), setContext);
				setContext.addParameter(this.froProxy, new SignedIntParameter("featureState", ((Integer) value_cast).intValue()) ); 
				setContext.addAvcNotification(attr, value1);
			} else if (attr.equalsIgnoreCase("connAttemptTimeOut")) {
				if (!(value1 instanceof Integer)) {
					throw new WrongAttributeTypeException("connAttemptTimeOut", "RealTimeSecLog");
				}
				value_cast = ((Integer) value1).intValue();
				validateConnAttemptTimeOut(((Integer) value_cast).intValue(), setContext);
				setContext.addParameter(this.froProxy, new SignedIntParameter("connAttemptTimeOut", ((Integer) value_cast).intValue()) ); 
				setContext.addAvcNotification(attr, value1);
			} else if (attr.equalsIgnoreCase("extServerAppName")) {
				if (!(value1 instanceof String)) {
					throw new WrongAttributeTypeException("extServerAppName", "RealTimeSecLog");
				}
				value_cast = value1;
				validateExtServerAppName((String) value_cast, setContext);
				setContext.addParameter(this.froProxy, new StringParameter("extServerAppName", (String) value_cast) ); 
				setContext.addAvcNotification(attr, value1);
			} else if (attr.equalsIgnoreCase("extServerLogLevel")) {
				if (!(value1 instanceof Integer)) {
					throw new WrongAttributeTypeException("extServerLogLevel", "RealTimeSecLog");
				}
				value_cast = ((Integer) value1).intValue();
				validateExtServerLogLevel(((Integer) value_cast).intValue(), setContext);
				setContext.addParameter(this.froProxy, new SignedIntParameter("extServerLogLevel", ((Integer) value_cast).intValue()) ); 
				setContext.addAvcNotification(attr, value1);
			} else {
				// Any other name ends up here: read-only ones, the naming attribute (even though
				// the creation list allows it), and unknown names.
				throw new NoSuchAttributeException(attr, "RealTimeSecLog");
			}
		}

		// The subclass sees the context with all parameters and notifications queued, and may add
		// more before sending.
		onSetAttributes(setContext);
		// One request carries all queued parameters for this object's froId.
		setContext.sendSetRequest(this.froProxy, getFroId(c));
		setContext.sendAvcNotifications(this);
	}

	/*
	 * Action added API methods
	 */
	public abstract void actionAddExternalServer(Struct newExternalServer, Coordinator c) throws MoAccessException;

	/**
	 * Actions are left to the subclass. Adding a server takes a struct, and deleting one takes its
	 * name.
	 */
	public abstract void actionDeleteExternalServer(String serverName, Coordinator c) throws MoAccessException;

	/**
	 * Parameter changed indication method
	 * 
	 * @param indication
	 *            containing the changed parameters
	 */
	public void parameterChanged(MaoFroGenericParameterChdInd indication) {
		// Turns an FRO change indication into value change notifications. Only extServerListConfig
		// and licenseState are recognised, and other names are traced as errors. A
		// MoAccessException from the tag lookup is traced, and any notifications already queued
		// are still sent.
		SetRequestContextImpl context = new SetRequestContextImpl();
		try {
			Map parameters = indication.getParameters(DICTIONARY);
			Iterator it = parameters.keySet().iterator();
			while (it.hasNext()) {
				String name = (String) it.next();
				if (name.equals("extServerListConfig") ) {
					// The changed array is converted to config structs so listeners get the same
					// type getExtServerListConfig returns.
					context.addAvcNotification("extServerListConfig", StructServerConfigImpl.toStructArray((ArrayParameter) parameters.get("extServerListConfig")));
				} else if (name.equals("licenseState") ) {
					SignedIntParameter val = (SignedIntParameter) parameters.get("licenseState");
					context.addAvcNotification("licenseState", new Integer(val.getValue()));		
				} else {
					MessageLog.traceError(getClass(), "Unknown attribute in parameterChanged(): " + name);
				}
				updateParamChangedInd(parameters, name, context);
			}
		} catch (MoAccessException e) {
			MessageLog.traceError(getClass(), "Attribute tag not found. " + e.toString());
		}
		// Runs after the try block, so it runs even when the parameter lookup failed.
		context.sendAvcNotifications(this);
	}

	protected void validateUserLabel(String userLabel, SetRequestContext context) throws MoAccessException {
		// Checks the string length against the interface's minimum and maximum.
		MoGenUtil.checkStringWithLength(userLabel, "userLabel", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH, "RealTimeSecLog");
	}

	protected void validateExtServerListConfig(Struct[] extServerListConfig, SetRequestContext context) throws MoAccessException {
		// Requires the entries of the array to be unique. The length limit is applied separately
		// when the array parameter is built.
		MoGenUtil.checkUniquenessOfArray("extServerListConfig", extServerListConfig, "RealTimeSecLog");
	}

	protected void validateFeatureState(int featureState, SetRequestContext context) throws MoAccessException {
		// Accepts only values in the activation enum's value array.
		MoGenUtil.checkEnumAttribute("featureState", featureState, EnumActivationVals.VALUES_ARRAY, "RealTimeSecLog");
	}

	protected void validateConnAttemptTimeOut(int connAttemptTimeOut, SetRequestContext context) throws MoAccessException {
		// Accepts only values between the interface's minimum and maximum timeout constants.
		MoGenUtil.checkIntegerAttribute("connAttemptTimeOut", connAttemptTimeOut, CONN_ATTEMPT_TIME_OUT_MIN, CONN_ATTEMPT_TIME_OUT_MAX, "RealTimeSecLog");
	}

	/**
	 * The default does no check, so any string, including an empty one, is accepted unless a
	 * subclass overrides this.
	 */
	protected void validateExtServerAppName(String extServerAppName, SetRequestContext context) throws MoAccessException {
	}

	protected void validateExtServerLogLevel(int extServerLogLevel, SetRequestContext context) throws MoAccessException {
		// Accepts only values in the severity log level enum's value array.
		MoGenUtil.checkEnumAttribute("extServerLogLevel", extServerLogLevel, EnumSeverityLogLevel.VALUES_ARRAY, "RealTimeSecLog");
	}
}
