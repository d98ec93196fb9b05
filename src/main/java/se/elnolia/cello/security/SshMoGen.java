/*
 * Abstract managed object for SSH settings whose state is split between persisted MoData, which
 * holds froId and userLabel, and a FRO reached through froProxy, which holds the selected and
 * supported cipher, key exchange and mac lists and the idle session timeout. Four constructors
 * cover the MO's lifecycle: a create that sends a FRO create request, a create that assumes FRO id
 * 1, and two restores from stored MoData. Reads take a read lock, fetch every FRO attribute in one
 * request and map them by name. Writes take a write lock, validate, batch FRO parameters and AVC
 * notifications, then send the set request before the notifications. FRO-side changes arrive
 * through parameterChanged and are turned into AVC notifications, and empty hook methods let
 * subclasses step into create, get, set and delete.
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
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Abstract base class of the Ssh MO.
 */
public abstract class SshMoGen extends CelloMao implements SshMo {

	/**
	 * Attribute names requested from the FRO on every read; getAttributes passes this whole list
	 * no matter which names the caller asked for, so each entry must be one the FRO answers.
	 */
	protected String[] ATTRIBUTES_TO_REQUEST_FROM_FRO = new String[] {
		"selectedCipher",
		"selectedKeyExchange",
		"selectedMac",
		"supportedCipher",
		"supportedKeyExchange",
		"supportedMac",
		"idleSessionTimeout",
	};

	/**
	 * Names the creating constructor accepts in its attribute list; the supported lists are
	 * absent, so they cannot be given at create time.
	 */
	protected String[] NON_READONLY_MOM_ATTRIBUTES = new String[] {
		"SshId",
		"userLabel",
		"selectedCipher",
		"selectedKeyExchange",
		"selectedMac",
		"idleSessionTimeout",
	};

	/**
	 * Proxy used for every FRO create, get, set and delete request this MO sends.
	 */
	protected FroProxy froProxy = null;

	// Reference to the stored data (persisted/restored)
	protected MoData data;
	// Translation dictionary that maps parameter tags in a parameter
	// changed indication to attribute names.
	protected static final TagNameDictionary DICTIONARY =
		TagNameDictionaries.create(new ipom_ssh_mi());

	/**
	 * Handler that routes FRO parameter indications to parameterChanged; it is registered and
	 * deregistered by FRO id.
	 */
	protected MaoFroIndicationHandler indHandler;

	/**
	 * This attribute is inherited to subclass.
	 */
	protected static final String FROID = "froId";
	/**
	 * Revision written into newly built MoData and asserted by both restore constructors, so
	 * stored data with another revision is rejected on restore.
	 */
	protected static final int MO_DATA_REVISION_LATEST = 17100;

	/**
	 * Creates the MO from the given attribute list and creates the
	 * corresponding FRO.
	 * @param coordinator
	 * @param parent
	 * @param localDn
	 * @param froProxy
	 * @param context
	 * @param list
	 * @param indHandler
	 * @throws MoAccessException
	 */
	protected SshMoGen(Coordinator coordinator, ManagedObject parent,
			String localDn, FroProxy froProxy, InitialMaoContext context,
			AttrList list, MaoFroIndicationHandler indHandler)
			throws MoAccessException {

		// The MO type string "Ssh" is passed here and repeated in every exception and check below,
		// and it must match getType().
		super(parent, "Ssh", localDn, coordinator, context);
		this.froProxy = froProxy;
		this.indHandler = indHandler;

		// Check that all attributes are allowed,
		// that there are no duplicates, etc.
		SetRequestContextImpl ctx = new SetRequestContextImpl(list, coordinator);

		// Rejects a list that names the same attribute twice before any MoData is created.
		ctx.assertNoDuplicateAttributes("Ssh");
		// Rejects any attribute outside NON_READONLY_MOM_ATTRIBUTES, such as supportedCipher, so
		// read-only values cannot be set at creation.
		ctx.assertAllowedAttributes(NON_READONLY_MOM_ATTRIBUTES, "Ssh");

		// Create the MoData and handle the locks
		data = context.createMoData(getLocalDistinguishedName(), "Ssh", true, coordinator);

		String s;

		// userLabel must be registered before getAttribute("userLabel") below, which looks it up
		// by name in data.
		data.registerPersistentAttr(new StringAttribute("userLabel", true));
		data.setRevision(MO_DATA_REVISION_LATEST);
		// Takes write access on the new data under this coordinator before any persisted value is
		// changed.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		// A missing userLabel comes back as null and is stored as the empty string, which still
		// has to pass validateUserLabel.
		s = (String) MoGenUtil.checkAndGetAttributeType("userLabel", list, String.class, "Ssh");
		if (s == null) {
			s = "";
		}
		// Validation runs before the value is stored, so an invalid label throws before data or
		// the FRO is changed.
		validateUserLabel(s, ctx);
		StringAttribute userLabel = (StringAttribute) data.getAttribute("userLabel");
		userLabel.setValue(s);
		String[] sa;

		ArrayParameter ap;
		// An absent selectedCipher falls back to SELECTED_CIPHER_DEFAULT; the same pattern follows
		// for key exchange and mac.
		sa = (String[]) MoGenUtil.checkAndGetAttributeType("selectedCipher", list, String[].class, "Ssh");
		if (sa == null) {
			sa = SELECTED_CIPHER_DEFAULT;
		}
		validateSelectedCipher(sa, ctx);
		ap = null;
		// If sa is still null, ap stays null and null is what addParameter receives.
		if (sa != null) {
			ap = new ArrayParameter("selectedCipher");
			StringParameter member = null;
			// Each string becomes a member named "selectedCipher_member"; for example {"a","b"}
			// gives an ArrayParameter with two members in that order.
			for (int i = 0; i < sa.length; i++) {
				member = new StringParameter("selectedCipher_member",sa[i]);
				ap.add(member);
			}
		}
		ctx.addParameter(froProxy, ap);
		// Same default, validate and wrap steps as selectedCipher, with members named
		// "selectedKeyExchange_member".
		sa = (String[]) MoGenUtil.checkAndGetAttributeType("selectedKeyExchange", list, String[].class, "Ssh");
		if (sa == null) {
			sa = SELECTED_KEY_EXCHANGE_DEFAULT;
		}
		validateSelectedKeyExchange(sa, ctx);
		ap = null;
		if (sa != null) {
			ap = new ArrayParameter("selectedKeyExchange");
			StringParameter member = null;
			for (int i = 0; i < sa.length; i++) {
				member = new StringParameter("selectedKeyExchange_member",sa[i]);
				ap.add(member);
			}
		}
		ctx.addParameter(froProxy, ap);
		// Same steps again for selectedMac, with members named "selectedMac_member".
		sa = (String[]) MoGenUtil.checkAndGetAttributeType("selectedMac", list, String[].class, "Ssh");
		if (sa == null) {
			sa = SELECTED_MAC_DEFAULT;
		}
		validateSelectedMac(sa, ctx);
		ap = null;
		if (sa != null) {
			ap = new ArrayParameter("selectedMac");
			StringParameter member = null;
			for (int i = 0; i < sa.length; i++) {
				member = new StringParameter("selectedMac_member",sa[i]);
				ap.add(member);
			}
		}
		ctx.addParameter(froProxy, ap);
		// idleSessionTimeout is optional; when absent, IDLE_SESSION_TIMEOUT_DEFAULT is used and
		// validated like a given value.
		Integer idleSessionTimeoutValue = (Integer) MoGenUtil.checkAndGetAttributeType("idleSessionTimeout", list, Integer.class, "Ssh");
		int idleSessionTimeout = IDLE_SESSION_TIMEOUT_DEFAULT;
		if (idleSessionTimeoutValue != null) {
			idleSessionTimeout = idleSessionTimeoutValue.intValue();
		}
		validateIdleSessionTimeout(idleSessionTimeout, ctx);
		// Sent to the FRO as a SignedIntParameter, the type getAttributes later casts it back
		// from.
		ctx.addParameter(froProxy, new SignedIntParameter("idleSessionTimeout", idleSessionTimeout));

		// The subclass hook runs after all parameters are collected and before the create request,
		// so it can inspect or add to ctx.
		onCreate(ctx);

		// The FRO assigns the id in its create reply; it is persisted so reads, writes, delete and
		// restore can reach the same FRO.
		int newFroId = ctx.sendCreateRequest(froProxy).getFroId();
		data.registerPersistentAttr(new IntegerAttribute(FROID, false, newFroId));

		// Registration has to wait for newFroId, because indications are routed by FRO id.
		indHandler.registerForNotifications(coordinator, this, newFroId);
	}

	/**
	 * This constructor is for restore from persistent storage (e.g. after warm restart)
	 * @param data
	 * @param context
	 * @param froProxy
	 * @param indHandler
	 * @throws MoNameAlreadyTakenException
	 */
	public SshMoGen(MoData data, InitialMaoContext context, FroProxy froProxy,
			MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {

		// The restore path sends no FRO request and does no attribute validation; it trusts the
		// stored data once the helper's checks pass.
		super(data.getLocalDistinguishedName(), context);
		this.froProxy = froProxy;
		this.data = data;

		MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);
		// The helper checks the stored revision against MO_DATA_REVISION_LATEST before any
		// attribute is read.
		recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

		// Both persisted attributes must exist, since froId is read just below and userLabel is
		// read on every get.
		recoveryHelper.assertAttribute(FROID);
		recoveryHelper.assertAttribute("userLabel");

		this.indHandler = indHandler;
		// Registers with the stored FRO id, using a null coordinator because no transaction is in
		// progress during restore.
		indHandler.registerForNotifications(null, this, ((IntegerAttribute) this.data.getAttribute(FROID)).getValue(null));
	}

	/**
	 * Creates the MO without sending a create request to the FRO;
	 * the FRO id is fixed to 1.
	 * @param coordinator
	 * @param parent
	 * @param localDn
	 * @param froProxy
	 * @param indHandler
	 * @throws MoAccessException
	 */
	protected SshMoGen(Coordinator coordinator, ManagedObject parent,
			String localDn, FroProxy froProxy,
			MaoFroIndicationHandler indHandler)	throws MoAccessException {

		// This variant passes no InitialMaoContext to the superclass and builds its MoData
		// directly instead of through a context.
		super(parent, "Ssh", localDn, null);
		this.froProxy = froProxy;
		this.indHandler = indHandler;

		data = new MoData(getLocalDistinguishedName(), "Ssh", true, coordinator);

		// No create request is sent; the FRO id is stored as the constant 1 and userLabel starts
		// as the empty string.
		data.registerPersistentAttr(new IntegerAttribute(FROID, false, 1));
		data.registerPersistentAttr(new StringAttribute("userLabel", true, ""));
		data.setRevision(MO_DATA_REVISION_LATEST);
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// Registers for indications on FRO id 1, matching the stored froId.
		indHandler.registerForNotifications(coordinator, this, 1);
	}

	/**
	 * This constructor is for restore from persistent storage (e.g. after warm restart)
	 * @param data
	 * @param context
	 * @param isSingleton
	 * @param froProxy
	 * @param indHandler
	 * @throws MoNameAlreadyTakenException
	 */
	public SshMoGen(MoData data, InitialMaoContext context, boolean isSingleton, FroProxy froProxy,
			MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {

		// The isSingleton argument is not read; it only tells this overload apart from the other
		// restore constructor.
		super(data.getLocalDistinguishedName(), context);
		this.froProxy = froProxy;
		this.data = data;

		MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);
		recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		// Only userLabel is asserted here, unlike the other restore path, which also asserts
		// froId.
		recoveryHelper.assertAttribute("userLabel");

		this.indHandler = indHandler;
		// Registers for FRO id 1 without reading the stored froId, while getFroId still reads the
		// stored attribute.
		indHandler.registerForNotifications(null, this, 1);
	}

	/**
	 * Hook called once from the creating constructor with the full create context; throwing here
	 * stops the FRO create request.
	 */
	protected void onCreate(SetRequestContext ctx) throws MoAccessException {
	}

	/**
	 * Hook called after all attributes in a set request are validated and queued, just before the
	 * FRO set request.
	 */
	protected void onSetAttributes(SetRequestContext ctx) throws MoAccessException {
	}

	/**
	 * Hook called before the FRO read, and after addParameterNames, in every getAttributes call.
	 */
	protected void onGetAttributes(GetRequestContext ctx) throws MoAccessException {
	}

	/**
	 * Per-attribute hook applied to every returned value, including SshId and superclass
	 * attributes; whatever it returns replaces the value.
	 */
	protected Object onGetAttributes(GetRequestContext ctx, String attributeName, Object value)	throws MoAccessException {
		return value;
	}

	/**
	 * Hook called under write access before the FRO is deleted; throwing here leaves the FRO,
	 * registration and data in place.
	 */
	protected void onDelete(Coordinator coordinator) throws MoAccessException {
	}

	/**
	 * Called for each parameter in a FRO indication, known or not, after any AVC notification for
	 * it is queued.
	 */
	protected void updateParamChangedInd(Map params, String parameterName, SetRequestContext ctx)	throws MoAccessException {
	}

	/**
	 * The MO named "1" cannot be deleted.
	 */
	public void delete(Coordinator coordinator) throws MoAccessException {
		// Compares the naming attribute value with "1" by exact, case-sensitive equality.
		if (getNamingAttributeValue().equals("1")) {
			throw new UndeletableMoException(this);
		} else {
			// Every other name goes through the full deleteMo sequence.
			deleteMo(coordinator);
		}
	}

	/**
	 * Deletes the MO and its FRO without checking the naming attribute
	 * (a "forced" delete)
	 * @param coordinator
	 * @throws MoAccessException
	 */
	public void deleteMo(Coordinator coordinator) throws MoAccessException {
		// Write access is taken before anything is deleted.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		onDelete(coordinator);
		// getFroId reads the froId from data, so both FRO calls must run before data.delete at the
		// end.
		froProxy.delete(coordinator, getFroId(coordinator), null);
		indHandler.deregisterForNotifications(coordinator, getFroId(coordinator));
		// The superclass MO is removed after the FRO and the registration, and the persisted data
		// is removed last.
		super.delete(coordinator);
		data.delete(coordinator);
	}

	/**
	 * Each typed accessor wraps one name and delegates to setAttribute or getAttribute, so
	 * validation and FRO handling live only in setAttributes and getAttributes.
	 */
	public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {
		setAttribute("userLabel", userLabel, coordinator);
	}

	public String getUserLabel(Coordinator coordinator) throws MoAccessException {
		return (String) getAttribute("userLabel", coordinator);
	}

	public void setSelectedCipher(String[] selectedCipher, Coordinator coordinator) throws MoAccessException {
		setAttribute("selectedCipher", selectedCipher, coordinator);
	}

	public String[] getSelectedCipher(Coordinator coordinator) throws MoAccessException {
		return (String[]) getAttribute("selectedCipher", coordinator);
	}

	public void setSelectedKeyExchange(String[] selectedKeyExchange, Coordinator coordinator) throws MoAccessException {
		setAttribute("selectedKeyExchange", selectedKeyExchange, coordinator);
	}

	public String[] getSelectedKeyExchange(Coordinator coordinator) throws MoAccessException {
		return (String[]) getAttribute("selectedKeyExchange", coordinator);
	}

	public void setSelectedMac(String[] selectedMac, Coordinator coordinator) throws MoAccessException {
		setAttribute("selectedMac", selectedMac, coordinator);
	}

	public String[] getSelectedMac(Coordinator coordinator) throws MoAccessException {
		return (String[]) getAttribute("selectedMac", coordinator);
	}

	/**
	 * The supported lists have getters only; passing their names to setAttributes throws
	 * NoSuchAttributeException.
	 */
	public String[] getSupportedCipher(Coordinator coordinator) throws MoAccessException {
		return (String[]) getAttribute("supportedCipher", coordinator);
	}

	public String[] getSupportedKeyExchange(Coordinator coordinator) throws MoAccessException {
		return (String[]) getAttribute("supportedKeyExchange", coordinator);
	}

	public String[] getSupportedMac(Coordinator coordinator) throws MoAccessException {
		return (String[]) getAttribute("supportedMac", coordinator);
	}

	public void setIdleSessionTimeout(int idleSessionTimeout, Coordinator coordinator) throws MoAccessException {
		// The int is boxed because setAttributes accepts only an Integer for idleSessionTimeout.
		setAttribute("idleSessionTimeout", new Integer(idleSessionTimeout), coordinator);
	}

	public int getIdleSessionTimeout(Coordinator coordinator) throws MoAccessException {
		// The value comes back as the Integer that getAttributes built from the FRO's
		// SignedIntParameter.
		return ((Integer) getAttribute("idleSessionTimeout", coordinator)).intValue();
	}

	/**
	 * getAttributes appends "Id" to this value to recognise the naming attribute "SshId".
	 */
	public String getType() {

		return "Ssh";
	}

	public int getFroId(Coordinator coordinator) throws MoAccessException {

		// Read access must be held before the persisted froId is read under this coordinator.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute(FROID)).getValue(coordinator);
	}

	public Object getAttribute(String attributeName, Coordinator coordinator) throws MoAccessException, NoSuchAttributeException {

		// Wraps one name in a one-element array and returns the single result, so it has exactly
		// the same lookup and hooks as a bulk read.
		String[] attributeNames = new String[1];
		attributeNames[0] = attributeName;
		return getAttributes(attributeNames, coordinator)[0];
	}

	public Object[] getAttributes(String[] attributeNames, Coordinator coordinator) throws MoAccessException {

		// Read access on the persisted data is taken before the context is built or the FRO is
		// asked.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		GetRequestContextImpl ctx = new GetRequestContextImpl(attributeNames, coordinator);

		// addParameterNames does nothing here; a subclass can fill the context's parameter names
		// before the FRO read.
		addParameterNames(ctx.getParameterNames());
		onGetAttributes(ctx);
		// One FRO read fetches every attribute in ATTRIBUTES_TO_REQUEST_FROM_FRO; the loop below
		// then picks parameters out of ctx by name.
		ctx.readAttributesFromProxy(froProxy, getFroId(coordinator), ATTRIBUTES_TO_REQUEST_FROM_FRO);
		Object[] ret = new Object[attributeNames.length];

		for (int i = 0; i < attributeNames.length; i++) {
			// Names are matched case-insensitively, so "sshid" and "SshId" both return the naming
			// attribute value.
			if (attributeNames[i].equalsIgnoreCase(getType() + "Id")) {
				ret[i] = super.getNamingAttributeValue();
			} else if (attributeNames[i].equalsIgnoreCase("userLabel")) {
				// userLabel is served from persisted data, not from the FRO reply.
				ret[i] = ((StringAttribute) data.getAttribute("userLabel")).getValue(coordinator);
			} else if (attributeNames[i].equalsIgnoreCase("selectedCipher")) {
				ArrayParameter ap = (ArrayParameter) ctx.getParameter("selectedCipher");
				// If the FRO reply lacks a requested list, the read fails with
				// FroRequestFailedException and code -1 instead of returning null.
				if (ap == null) {
					throw new FroRequestFailedException("Ssh", "Missing parameter from FRO: selectedCipher", "getAttributes", -1);
				}

				// Copies each StringParameter member into a String array of the same size and
				// order; an empty ArrayParameter yields an empty array.
				String[] sa = new String[ap.size()];
				StringParameter p = null;

				for (int j = 0; j < ap.size(); j++) {
					p = (StringParameter) ap.get(j);
					sa[j] = p.getValue();
				}
				ret[i] = sa;
			} else if (attributeNames[i].equalsIgnoreCase("selectedKeyExchange")) {
				// Same conversion as selectedCipher, for the key exchange list.
				ArrayParameter ap = (ArrayParameter) ctx.getParameter("selectedKeyExchange");
				if (ap == null) {
					throw new FroRequestFailedException("Ssh", "Missing parameter from FRO: selectedKeyExchange", "getAttributes", -1);
				}

				String[] sa = new String[ap.size()];
				StringParameter p = null;

				for (int j = 0; j < ap.size(); j++) {
					p = (StringParameter) ap.get(j);
					sa[j] = p.getValue();
				}
				ret[i] = sa;
			} else if (attributeNames[i].equalsIgnoreCase("selectedMac")) {
				// Same conversion for the mac list.
				ArrayParameter ap = (ArrayParameter) ctx.getParameter("selectedMac");
				if (ap == null) {
					throw new FroRequestFailedException("Ssh", "Missing parameter from FRO: selectedMac", "getAttributes", -1);
				}

				String[] sa = new String[ap.size()];
				StringParameter p = null;

				for (int j = 0; j < ap.size(); j++) {
					p = (StringParameter) ap.get(j);
					sa[j] = p.getValue();
				}
				ret[i] = sa;
			} else if (attributeNames[i].equalsIgnoreCase("supportedCipher")) {
				// The three supported lists are read-only and come from the same FRO reply,
				// converted the same way.
				ArrayParameter ap = (ArrayParameter) ctx.getParameter("supportedCipher");
				if (ap == null) {
					throw new FroRequestFailedException("Ssh", "Missing parameter from FRO: supportedCipher", "getAttributes", -1);
				}

				String[] sa = new String[ap.size()];
				StringParameter p = null;

				for (int j = 0; j < ap.size(); j++) {
					p = (StringParameter) ap.get(j);
					sa[j] = p.getValue();
				}
				ret[i] = sa;
			} else if (attributeNames[i].equalsIgnoreCase("supportedKeyExchange")) {
				ArrayParameter ap = (ArrayParameter) ctx.getParameter("supportedKeyExchange");
				if (ap == null) {
					throw new FroRequestFailedException("Ssh", "Missing parameter from FRO: supportedKeyExchange", "getAttributes", -1);
				}

				String[] sa = new String[ap.size()];
				StringParameter p = null;

				for (int j = 0; j < ap.size(); j++) {
					p = (StringParameter) ap.get(j);
					sa[j] = p.getValue();
				}
				ret[i] = sa;
			} else if (attributeNames[i].equalsIgnoreCase("supportedMac")) {
				ArrayParameter ap = (ArrayParameter) ctx.getParameter("supportedMac");
				if (ap == null) {
					throw new FroRequestFailedException("Ssh", "Missing parameter from FRO: supportedMac", "getAttributes", -1);
				}

				String[] sa = new String[ap.size()];
				StringParameter p = null;

				for (int j = 0; j < ap.size(); j++) {
					p = (StringParameter) ap.get(j);
					sa[j] = p.getValue();
				}
				ret[i] = sa;
			} else if (attributeNames[i].equalsIgnoreCase("idleSessionTimeout")) {
				// The FRO value arrives as a SignedIntParameter and is returned boxed as an
				// Integer.
				SignedIntParameter sp = (SignedIntParameter) ctx.getParameter("idleSessionTimeout");
				if (sp == null) {
					throw new FroRequestFailedException("Ssh", "Missing parameter from FRO: idleSessionTimeout", "getAttributes", -1);
				}
				ret[i] = new Integer(sp.getValue());
			} else {
				// Any other name is handed to the superclass, which decides whether it exists.
				ret[i] = super.getAttribute(attributeNames[i], coordinator);
			}

			// Every value, whatever branch produced it, passes through the per-attribute hook
			// before it is returned.
			ret[i] = onGetAttributes(ctx, attributeNames[i], ret[i]);
		}

		return ret;
	}

	// Default implementation: Do nothing.
	public void addParameterNames(ParameterNames parameterNames) {
	}

	public void setAttribute(String attributeName, Object value, Coordinator coordinator) throws MoAccessException {

		// Wraps one name and value into parallel one-element arrays so single sets share the bulk
		// path's validation and ordering.
		String[] attributeNames = new String[1];
		attributeNames[0] = attributeName;
		Object[] values = new Object[1];
		values[0] = value;
		setAttributes(attributeNames, values, coordinator);
	}

	public void setAttributes(String[] attributeNames, Object[] values, Coordinator coordinator) throws MoAccessException {

		// Write access is taken before any value is validated or changed.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		SetRequestContextImpl ctx = new SetRequestContextImpl(attributeNames, values, coordinator);

		// Duplicate names in one request are rejected before any attribute is processed.
		ctx.assertNoDuplicateAttributes("Ssh");

		for (int i = 0; i < attributeNames.length; i++) {
			String attributeName = attributeNames[i];
			Object value = values[i];
			// userLabel is written straight into persisted data; it sends no FRO parameter and
			// queues no AVC notification.
			if (attributeName.equalsIgnoreCase("userLabel")) {
				if (value instanceof String) {
					String userLabel = (String) value;
					validateUserLabel(userLabel, ctx);
					StringAttribute userLabelAttribute = (StringAttribute) data.getAttribute("userLabel");
					userLabelAttribute.setValue(userLabel);
				} else {
					throw new WrongAttributeTypeException("userLabel", "Ssh");
				}
			} else if (attributeName.equalsIgnoreCase("selectedCipher")) {
				// A null value fails instanceof, so null is rejected here with
				// WrongAttributeTypeException.
				if (value instanceof String[]) {
					String[] selectedValues = (String[]) value;
					validateSelectedCipher(selectedValues, ctx);
					ArrayParameter ap = null;
					if (selectedValues != null) {
						ap = new ArrayParameter("selectedCipher");
						StringParameter member = null;
						for (int j = 0; j < selectedValues.length; j++) {
							member = new StringParameter("selectedCipher_member",selectedValues[j]);
							ap.add(member);
						}
					}
					ctx.addParameter(froProxy, ap);
					// The AVC notification is only queued; it is sent after the FRO set request
					// returns at the end of the method.
					ctx.addAvcNotification(attributeName, value);
				} else {
					throw new WrongAttributeTypeException("selectedCipher", "Ssh");
				}
			} else if (attributeName.equalsIgnoreCase("selectedKeyExchange")) {
				// Same validate, wrap and queue steps as selectedCipher, for the key exchange
				// list.
				if (value instanceof String[]) {
					String[] selectedValues = (String[]) value;
					validateSelectedKeyExchange(selectedValues, ctx);
					ArrayParameter ap = null;
					if (selectedValues != null) {
						ap = new ArrayParameter("selectedKeyExchange");
						StringParameter member = null;
						for (int j = 0; j < selectedValues.length; j++) {
							member = new StringParameter("selectedKeyExchange_member",selectedValues[j]);
							ap.add(member);
						}
					}
					ctx.addParameter(froProxy, ap);
					ctx.addAvcNotification(attributeName, value);
				} else {
					throw new WrongAttributeTypeException("selectedKeyExchange", "Ssh");
				}
			} else if (attributeName.equalsIgnoreCase("selectedMac")) {
				// Same steps for the mac list.
				if (value instanceof String[]) {
					String[] selectedValues = (String[]) value;
					validateSelectedMac(selectedValues, ctx);
					ArrayParameter ap = null;
					if (selectedValues != null) {
						ap = new ArrayParameter("selectedMac");
						StringParameter member = null;
						for (int j = 0; j < selectedValues.length; j++) {
							member = new StringParameter("selectedMac_member",selectedValues[j]);
							ap.add(member);
						}
					}
					ctx.addParameter(froProxy, ap);
					ctx.addAvcNotification(attributeName, value);
				} else {
					throw new WrongAttributeTypeException("selectedMac", "Ssh");
				}
			} else if (attributeName.equalsIgnoreCase("idleSessionTimeout")) {
				// Only an Integer is accepted; it is range-checked and sent as a
				// SignedIntParameter.
				if (value instanceof Integer) {
					int idleSessionTimeout = ((Integer) value).intValue();
					validateIdleSessionTimeout(idleSessionTimeout, ctx);
					ctx.addParameter(froProxy, new SignedIntParameter(
							"idleSessionTimeout", idleSessionTimeout));
					ctx.addAvcNotification(attributeName, value);
				} else {
					throw new WrongAttributeTypeException("idleSessionTimeout", "Ssh");
				}
			} else {
				// Read-only names such as supportedCipher, and the naming attribute SshId, both
				// end up here.
				throw new NoSuchAttributeException(attributeName, "Ssh");
			}
		}

		// Runs after every attribute is validated and queued, so the hook sees the whole request.
		onSetAttributes(ctx);

		// One set request carries all queued FRO parameters; if it throws, the AVC notifications
		// are never sent.
		ctx.sendSetRequest(froProxy, getFroId(coordinator));
		
		// Notifications go out only after the FRO accepted the change.
		ctx.sendAvcNotifications(this);
	}

	/**
	 * Callback delivering parameter notifications from the FRO
	 * @param ind
	 */
	public void parameterChanged(MaoFroGenericParameterChdInd ind) {

		// Built with no attributes; it serves only to collect AVC notifications from the
		// indication.
		SetRequestContextImpl ctx = new SetRequestContextImpl();

		try {
			// DICTIONARY maps the indication's parameter tags to attribute names; a tag it cannot
			// resolve ends up in the catch below.
			Map params = ind.getParameters(DICTIONARY);

			for (Iterator it = params.keySet().iterator(); it.hasNext();) {
				String paramName = (String) it.next();
				Object param = null;
				// Unlike getAttributes and setAttributes, names are compared case-sensitively
				// here, so the dictionary must produce exact names.
				if (paramName.equals("selectedCipher")) {
					ArrayParameter ap = (ArrayParameter) params.get("selectedCipher");
					// Converts the list into a String array of the same order before notifying,
					// the same conversion getAttributes uses.
					String[] values = new String[ap.size()];
					StringParameter p = null;
					for (int i = 0; i < ap.size(); i++) {
						p = (StringParameter) ap.get(i);
						values[i] = p.getValue();
					}
					param = values;
					ctx.addAvcNotification("selectedCipher", param);
				} else if (paramName.equals("selectedKeyExchange")) {
					ArrayParameter ap = (ArrayParameter) params.get("selectedKeyExchange");
					String[] values = new String[ap.size()];
					StringParameter p = null;
					for (int i = 0; i < ap.size(); i++) {
						p = (StringParameter) ap.get(i);
						values[i] = p.getValue();
					}
					param = values;
					ctx.addAvcNotification("selectedKeyExchange", param);
				} else if (paramName.equals("selectedMac")) {
					ArrayParameter ap = (ArrayParameter) params.get("selectedMac");
					String[] values = new String[ap.size()];
					StringParameter p = null;
					for (int i = 0; i < ap.size(); i++) {
						p = (StringParameter) ap.get(i);
						values[i] = p.getValue();
					}
					param = values;
					ctx.addAvcNotification("selectedMac", param);
				} else if (paramName.equals("supportedCipher")) {
					ArrayParameter ap = (ArrayParameter) params.get("supportedCipher");
					String[] values = new String[ap.size()];
					StringParameter p = null;
					for (int i = 0; i < ap.size(); i++) {
						p = (StringParameter) ap.get(i);
						values[i] = p.getValue();
					}
					param = values;
					ctx.addAvcNotification("supportedCipher", param);
				} else if (paramName.equals("supportedKeyExchange")) {
					ArrayParameter ap = (ArrayParameter) params.get("supportedKeyExchange");
					String[] values = new String[ap.size()];
					StringParameter p = null;
					for (int i = 0; i < ap.size(); i++) {
						p = (StringParameter) ap.get(i);
						values[i] = p.getValue();
					}
					param = values;
					ctx.addAvcNotification("supportedKeyExchange", param);
				} else if (paramName.equals("supportedMac")) {
					ArrayParameter ap = (ArrayParameter) params.get("supportedMac");
					String[] values = new String[ap.size()];
					StringParameter p = null;
					for (int i = 0; i < ap.size(); i++) {
						p = (StringParameter) ap.get(i);
						values[i] = p.getValue();
					}
					param = values;
					ctx.addAvcNotification("supportedMac", param);
				} else if (paramName.equals("idleSessionTimeout")) {
					// The timeout is boxed as an Integer, matching what getAttributes returns for
					// it.
					SignedIntParameter sp = (SignedIntParameter) params.get("idleSessionTimeout");
					param = new Integer(sp.getValue());
					ctx.addAvcNotification("idleSessionTimeout", param);
				} else {
					// Unknown names are only traced; no notification is queued, but
					// updateParamChangedInd is still called for them.
					MessageLog.traceError(this.getClass(),
							"Unknown attribute in parameterChanged(): " + paramName);
				}
				updateParamChangedInd(params, paramName, ctx);
			}
		} catch (MoAccessException e) {
			// The exception is logged, not thrown; notifications queued before the failure are
			// still sent below.
			MessageLog.traceError(this.getClass(),
					"Attribute tag not found. " + e.toString());
		}

		// Sends every AVC notification collected from this indication, possibly none.
		ctx.sendAvcNotifications(this);
	}

	/**
	 * Override this to implement own validation functionality for the attribute 'userLabel'.
	 * @param userLabel
	 * @param ctx (use this if you need to check another attribute in the same set request).
	 * @throws MoAccessException if validation fails. (explanation is contained in the exception)
	 */
	protected void validateUserLabel(String userLabel, SetRequestContext ctx) throws MoAccessException {
		// The default check enforces USER_LABEL_MIN_LENGTH and USER_LABEL_MAX_LENGTH; overrides
		// replace this check and do not add to it.
		MoGenUtil.checkStringWithLength(userLabel, "userLabel", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH, "Ssh");
	}

	/**
	 * Override this to implement own validation functionality for the attribute 'selectedCipher'.
	 * @param selectedCipher
	 * @param ctx (use this if you need to check another attribute in the same set request).
	 * @throws MoAccessException if validation fails. (explanation is contained in the exception)
	 */
	protected void validateSelectedCipher(String[] selectedCipher, SetRequestContext ctx) throws MoAccessException {
		// The default only checks that entries are unique; the same check applies at create time
		// and on set.
		MoGenUtil.checkUniquenessOfArray("selectedCipher", selectedCipher, "Ssh");
	}

	/**
	 * Override this to implement own validation functionality for the attribute 'selectedKeyExchange'.
	 * @param selectedKeyExchange
	 * @param ctx (use this if you need to check another attribute in the same set request).
	 * @throws MoAccessException if validation fails. (explanation is contained in the exception)
	 */
	protected void validateSelectedKeyExchange(String[] selectedKeyExchange, SetRequestContext ctx) throws MoAccessException {
		// Same uniqueness check for the key exchange list.
		MoGenUtil.checkUniquenessOfArray("selectedKeyExchange", selectedKeyExchange, "Ssh");
	}

	/**
	 * Override this to implement own validation functionality for the attribute 'selectedMac'.
	 * @param selectedMac
	 * @param ctx (use this if you need to check another attribute in the same set request).
	 * @throws MoAccessException if validation fails. (explanation is contained in the exception)
	 */
	protected void validateSelectedMac(String[] selectedMac, SetRequestContext ctx) throws MoAccessException {
		// Same uniqueness check for the mac list.
		MoGenUtil.checkUniquenessOfArray("selectedMac", selectedMac, "Ssh");
	}

	/**
	 * Override this to implement own validation functionality for the attribute 'idleSessionTimeout'.
	 * @param idleSessionTimeout
	 * @param ctx (use this if you need to check another attribute in the same set request).
	 * @throws MoAccessException if validation fails. (explanation is contained in the exception)
	 */
	protected void validateIdleSessionTimeout(int idleSessionTimeout, SetRequestContext ctx) throws MoAccessException {
		// The value must lie within IDLE_SESSION_TIMEOUT_MIN and IDLE_SESSION_TIMEOUT_MAX; the
		// default used at creation passes through this check too.
		MoGenUtil.checkIntegerAttribute("idleSessionTimeout", idleSessionTimeout, IDLE_SESSION_TIMEOUT_MIN, IDLE_SESSION_TIMEOUT_MAX, "Ssh");
	}

}
