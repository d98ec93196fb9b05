/*
 * Manages the real-time security log's list of external servers through add and delete actions
 * that are forwarded to the FRO proxy. Each action first joins the caller's transaction with write
 * access and reads the current list. Adding builds a copy of the list that is one entry longer and
 * validates the whole copy: the count limit, each address's format and unique server names. Only
 * the new entry is then sent. Deleting matches entries by server name and throws if none matches.
 * Address checking is static, and direct creation through create is refused.
 */
package se.elnolia.cello.security;

import java.util.ArrayList;
import java.util.HashSet;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.ActionNotAllowedException;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpAddressValidation;
import se.elnolia.cello.mao.Ipv6AddressValidation;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.security.mom.StructServerConfig;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The fields data and froProxy, the methods getFroId and getExtServerListConfig, and
 * EXT_SERVER_LIST_CONFIG_SEQ_MAX_LENGTH are all inherited, since none is declared here.
 */
public class RealTimeSecLogMoImpl extends RealTimeSecLogMoGen {

	/**
	 * Constructor used by recovery of the MO.
	 *
	 * @param moData
	 *                        MoData
	 * @param context
	 *                        InitialMaoContext
	 * @param proxy
	 *                        FroProxy
	 * @param handler
	 *                        MaoFroIndicationHandler
	 * @throws MoNameAlreadyTakenException
	 */
	public RealTimeSecLogMoImpl(MoData moData, InitialMaoContext context, FroProxy proxy,
			MaoFroIndicationHandler handler) throws MoNameAlreadyTakenException {
		super(moData, context, proxy, handler);
	}

	/**
	 * Constructor used during creation of the RealTimeSecLog MO.
	 *
	 * @param parent
	 *                        ManagedObject
	 * @param attrList
	 *                        AttrList
	 * @param name
	 *                        String
	 * @param coordinator
	 *                        Coordinator
	 * @param context
	 *                        InitialMaoContext
	 * @param proxy
	 *                        FroProxy
	 * @param handler
	 *                        MaoFroIndicationHandler
	 * @throws MoAccessException
	 */
	public RealTimeSecLogMoImpl(ManagedObject parent, AttrList attrList, String name, Coordinator coordinator,
			InitialMaoContext context, FroProxy proxy, MaoFroIndicationHandler handler)
			throws MoAccessException {
		super(coordinator, parent, name, proxy, context, attrList, handler);
	}

	/**
	 * Action method on the mo.
	 *
	 * @param server
	 *                        Struct
	 * @param coordinator
	 *                        Coordinator
	 * @throws MoAccessException
	 */
	public void actionAddExternalServer(Struct server, Coordinator coordinator) throws MoAccessException {
		// Write access is taken before the list is read, and every later call in this method
		// passes the same coordinator.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		Struct[] oldExtServer = getExtServerListConfig(coordinator);
		Struct[] extServerNew = new Struct[oldExtServer.length + 1];
		int i;
		for (i = 0; i < oldExtServer.length; i++) {
			extServerNew[i] = oldExtServer[i];
		}
		extServerNew[i] = server;
		// The local array is used only for validation. Checking the whole prospective list rejects
		// both a list that grows past the limit and a new name that clashes with an existing
		// entry.
		validateExtServerListConfig(extServerNew, null);

		// Only the added struct travels to the FRO; the merged array built above is never sent.
		StructParameter param = StructServerConfigImpl.toStructParameter(server, "RealTimeSecLog",
				"extServerListConfigElement");
		ArrayList parameters = new ArrayList();
		parameters.add(param);

		froProxy.actionWithCfm(coordinator, getFroId(coordinator), ipom_rtsel_mi.ADD_EXTERNAL_SERVER,
				parameters);
	}

	public void actionDeleteExternalServer(String serverName, Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		Struct[] oldExtServer = getExtServerListConfig(coordinator);
		boolean serverFound = false;
		// check if the server info is available
		for (int i = 0; i < oldExtServer.length; i++) {
			// The loop does not break, so every entry whose name matches triggers its own delete
			// action. Names stay unique only as far as validateExtServerListConfig has enforced
			// it.
			if (((String) oldExtServer[i].getValue("serverName")).equals(serverName)) {
				serverFound = true;
				ArrayList parameters = new ArrayList();
				// The delete request carries only the server name, bounded by
				// SERVER_NAME_MAX_LENGTH.
				StringParameter serverNameParam = new StringParameter(
						"extServerListConfigElement_serverName", serverName,
						StructServerConfig.SERVER_NAME_MAX_LENGTH);
				parameters.add(serverNameParam);
				froProxy.actionWithCfm(coordinator, getFroId(coordinator),
						ipom_rtsel_mi.DELETE_EXTERNAL_SERVER, parameters);
			}
		}
		// When no entry matches, nothing is sent to the FRO and the action fails.
		if (serverFound == false) {
			throw new ActionNotAllowedException("RealTimeSecLog", "ServerName: " + serverName
					+ " not found.");
		}
	}

	/**
	 * The count is checked before any entry is examined, then the entries are checked in list
	 * order and the first failure throws. For names "a", "b", "a", the third entry raises
	 * ValueOutOfRangeException.
	 */
	protected void validateExtServerListConfig(Struct[] extServerNew, SetRequestContext context)
			throws MoAccessException {
		final String addressTag = "extServerAddress";
		final String serverNameTag = "serverName";
		final String moName = "RealTimeSecLog";
		if (extServerNew.length > EXT_SERVER_LIST_CONFIG_SEQ_MAX_LENGTH) {
			throw new MaxNumberExceededException(
					"Only 2 external servers are allowed to be configured.", moName);
		}

		// check for duplicate server name
		HashSet<String> serverNames = new HashSet<String>();
		for (int i = 0; i < extServerNew.length; i++) {
			final String extServer = (String) extServerNew[i].getValue(addressTag);
			// Each entry's address is validated before its name is tested for duplicates, so a bad
			// address on the duplicate entry is reported first.
			checkServerAddress(extServer);
			final String serverName = (String) extServerNew[i].getValue(serverNameTag);
			if (serverNames.contains(serverName)) {
				throw new ValueOutOfRangeException("Duplicate server name " + serverName + " in "
						+ "extServerListConfig", moName);
			}
			serverNames.add(serverName);
		}
	}

	public static void checkServerAddress(String extServer) throws MoAccessException {
		final String attrextServerAddress = "extServerAddress";
		final String moName = "RealTimeSecLog";
		// The bracket position is read before the empty check, so a null address throws
		// NullPointerException here. An index of -1 means the address has no ']'.
		int rBracketIndex = extServer.indexOf("]");
		// An empty address is accepted without any further check.
		if (extServer.equals("")) // Empty string can be given
			return;
		else if (extServer.startsWith("[")) { // IPv6 address with port given, should have ] with
												// port
			int portSeparatorIndex = extServer.lastIndexOf(":");
			// should have valid port, separator should be after ]
			if (portSeparatorIndex == -1
					|| portSeparatorIndex < rBracketIndex
					|| (extServer.startsWith("[") && rBracketIndex <= 0)) {
				// For "[2001:db8::1]:514", the last ':' comes after ']' and the check passes. For
				// "[2001:db8::1]", the last ':' sits inside the brackets and is rejected. For
				// "[::1", which has no ']', the index is -1 and the address is rejected.
				throw new IllegalAttributeValueException(
						"Ipv6Address given does not have valid format ", attrextServerAddress,
						moName);
			}
			// validate it as v6 address and port
			IpAddressValidation.validateServerURL(extServer, attrextServerAddress, moName);
		}
		else if (extServer.startsWith("[") == false && Ipv6AddressValidation.isIpv6(extServer)) {
			// A bare IPv6 address has no port part, so any ']' in it is rejected before it is
			// validated as a plain IPv6 address.
			if (rBracketIndex >= 0) {
				throw new IllegalAttributeValueException(
						"Ipv6Address given does not have valid format ", attrextServerAddress,
						moName);
			}
			// validate as standard IPv6 Address
			Ipv6AddressValidation.validateIpv6(extServer);
		}
		else // other than ipv6 address..
		{
			// Anything that does not start with '[' and is not recognised by isIpv6 is handed to
			// the generic server URL validation.
			IpAddressValidation.validateServerURL(extServer, attrextServerAddress, moName);
		}
	}

	/**
	 * Every call throws, so the MO cannot be created through this static entry point.
	 */
	public static void create(ManagedObject parent, String name, Coordinator coordinator,
			FroProxy proxy, InitialMaoContext context, MaoFroIndicationHandler handler)
			throws MoCanNotBeCreatedException {
		throw new MoCanNotBeCreatedException("RealTimeSecLog");
	}
}
