/*
 * Acts as the singleton factory for the RealTimeSecLog MO and registers itself with MoFactoryMgr
 * under that type name. The MO comes from recoverMo, which rebuilds it from stored MoData, or from
 * getMo. When nothing is cached, getMo creates the MO under the Security MO in a fresh
 * transaction, but only if the MO accessor finds no instance of the type. createMo is always
 * refused. getMo dereferences initialMaoContext, so setMaoContext must have run before getMo is
 * called while no MO is cached.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ContextAwareMoFactory;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;

public class RealTimeSecLogSingletonFactory implements ContextAwareMoFactory, SingletonMoFactory {

	private InitialMaoContext initialMaoContext = null;
	/**
	 * Holds the cached MO, which is set by recoverMo or createMo and returned by getMo.
	 */
	private ManagedObject theMo = null;
	private FroProxy proxy = null;
	private MaoFroIndicationHandler indicationHandler = null;

	public RealTimeSecLogSingletonFactory(FroProxy proxy) {
		this.proxy = proxy;
		// One indication handler is created here and shared by every MO this factory builds.
		indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
				ipom_rtsel_mi.class);
	}

	public void setMaoContext(InitialMaoContext initialMaoContext) {
		this.initialMaoContext = initialMaoContext;
	}

	public String getMoTypeName() {
		return "RealTimeSecLog";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	public ManagedObject createMo(ManagedObject parent, AttrList attrList, String name,
			ManagedObject secMoParent, Coordinator coordinator) throws MoAccessException {
		// Framework-driven creation always fails; the MO is only recovered or created internally
		// by getMo.
		throw new MoCanNotBeCreatedException("RealTimeSecLog");
	}

	public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
		theMo = new RealTimeSecLogMoImpl(moData, initialMaoContext, proxy, indicationHandler);
		return theMo;
	}

	public ManagedObject getMo() {
		if (theMo == null) {
			MoIterator itr = initialMaoContext.getMoAccessor()
					.lookupType("RealTimeSecLog");

			// If the lookup finds an instance but theMo was never set through recoverMo, nothing
			// is created and getMo returns null.
			if (itr == null || itr.hasMoreElements() != true) {
				createMo();
			}
		}

		return theMo;
	}

	/**
	 * Creates the MO under the Security MO in its own transaction. The number 120 is passed as-is
	 * to the transaction factory. Any failure is only traced, and theMo is then null.
	 */
	private void createMo() {
		try {

			ManagedObject securityMo = ((SingletonMoFactory) initialMaoContext
					.getMoAccessor().lookupFactory("Security")).getMo();

			Control control = TransactionServiceImpl.instance().getTransactionFactory().create(
					120);
			Coordinator coord = control.getCoordinator();

			AttrList attrList = new AttrListImpl();
			try {
				theMo = new RealTimeSecLogMoImpl(securityMo, attrList, "1",
						coord, initialMaoContext, proxy, indicationHandler);
			} catch (MoAccessException e) {
				// When construction fails, the transaction is rolled back and the exception is
				// rethrown to the outer catch, which traces it.
				control.getTerminator().rollback();
				throw e;
			}

			// If the commit itself throws, the outer catch also clears theMo, even though the MO
			// object was already built.
			control.getTerminator().commit();

		}
		catch (Exception exception) {
			MessageLog.traceError(this.getClass(), "Unable to create " + "RealTimeSecLog",
					exception);
			// A failed creation leaves theMo null, so a later getMo call tries the lookup and
			// creation again.
			theMo = null;
		}
	}
}
