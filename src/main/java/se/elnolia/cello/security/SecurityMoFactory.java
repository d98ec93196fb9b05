/*
 * Acts as the singleton factory for the Security MO and registers itself with MoFactoryMgr under
 * "Security". Its constructor builds two indication handlers, one for ipom_vlsmi and one for
 * osa_svsmi, and passes both to every MO it builds. recoverMo rebuilds the MO from stored MoData.
 * getMo constructs a new one whenever none is cached, without first looking up existing instances.
 * Framework creation through createMo always throws.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerImpl;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory for the singleton Security MO
 */

public class SecurityMoFactory implements SingletonMoFactory {

	/**
	 * Holds the cached Security MO, which is written by recoverMo and getMo.
	 */
	private SecurityMoImpl secMo = null;
	private FroProxy proxy = null;
	private MaoFroIndicationHandler indicationHandler = null;
	private MaoFroIndicationHandlerImpl osaIndicationHandler = null;

	protected SecurityMoFactory(FroProxy proxy) {

		this.proxy = proxy;
		indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
		        ipom_vlsmi.class);

		// The second handler is created from osa_svsmi.class and handed to the MO as a separate
		// argument.
		osaIndicationHandler = MaoFroIndicationHandlerFactoryImpl
		        .instance().create(osa_svsmi.class);
	}

	/**
	 * Create MO; always refused, the Security MO is a singleton
	 */

	public ManagedObject createMo(ManagedObject parent, AttrList attrList, String name,
	        ManagedObject secMoParent, Coordinator coordinator) throws MoAccessException {

		throw new MoCanNotBeCreatedException("Security");
	}

	/**
	 * recover MO
	 */
	public ManagedObject recoverMo(MoData secMoData) throws MoNameAlreadyTakenException {

		// Recovery replaces any MO already cached.
		secMo = new SecurityMoImpl(secMoData, proxy, indicationHandler, osaIndicationHandler);
		return secMo;
	}

	/**
	 * @see SingletonMoFactory
	 */
	public ManagedObject getMo() {

		if (secMo == null) {
			try {
				secMo = new SecurityMoImpl(proxy, indicationHandler, osaIndicationHandler);
			}
			catch (MoNameAlreadyTakenException e) {
				// On failure, secMo stays null, so this call returns null and the next getMo call
				// tries construction again.
				MessageLog.traceError(this.getClass(), "Create instance of " + "Security"
				        + " MO failed", e);
			}
		}

		return secMo;
	}

	/**
	 * @see SingletonMoFactory
	 */
	public String getMoTypeName() {

		return "Security";
	}

	/**
	 * @see SingletonMoFactory
	 */
	public void registerFactory() {

		MoFactoryMgr.instance().register(this, getMoTypeName());

	}
}
