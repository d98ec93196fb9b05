/*
 * Creates, recovers and looks up the single RealTimeSecLog managed object under Security. Explicit
 * creation through createMo always throws. Instances come from autoCreateMo, from recoverMo using
 * MoData, or lazily from getMo. getMo caches the object: it searches the MO accessor for an
 * existing instance and otherwise builds one under the first Security object it finds, inside its
 * own transaction. getMo's lookup dereferences initialMaoContext, so setMaoContext must be called
 * before it.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.MoGenUtil;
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

public class RealTimeSecLogMoFactory implements ContextAwareMoFactory, SingletonMoFactory {

	/**
	 * This is the name given to the object when getMo has to create it.
	 */
	protected String identity = "1";

	/**
	 * getMo returns this cached instance. recoverMo and successful internal creation set it;
	 * autoCreateMo does not.
	 */
	protected ManagedObject realTimeSecLogMo = null;
	protected InitialMaoContext initialMaoContext;
	protected FroProxy proxy = null;
	protected MaoFroIndicationHandler indicationHandler = null;

	@Override
	public ManagedObject createMo(ManagedObject parent, AttrList attributes, String name, ManagedObject other, Coordinator coordinator)
			throws MoAccessException {
		// Creation through this path is always refused, so the object only comes into being
		// through the automatic paths below.
		throw new MoCanNotBeCreatedException("RealTimeSecLog");
	}

	@Override
	public void autoCreateMo(ManagedObject parent, String identity, Coordinator coordinator) throws MoAccessException {
		// The checks run in order: transaction, parent, sibling count, then identity. The first
		// failing check throws before any object is built.
		MoGenUtil.checkTransaction(coordinator);
		MoGenUtil.checkParent(parent, "Security");

		// The limit of one sibling is enforced only when the parent is a SecurityMo.
		if (parent instanceof SecurityMo)
			MoGenUtil.checkNoOfSiblings(parent, "RealTimeSecLog", 1);

		MoGenUtil.checkIdentity("RealTimeSecLog", identity);

		// The new instance is not stored in realTimeSecLogMo.
		new RealTimeSecLogMoImpl(parent, new AttrListImpl(), identity, coordinator, initialMaoContext, proxy, indicationHandler);
	}

	@Override
	public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
		// Recovery both builds the instance and caches it for getMo.
		return realTimeSecLogMo = new RealTimeSecLogMoImpl(data, initialMaoContext, proxy, indicationHandler);
	}

	@Override
	public String getMoTypeName() {
		return "RealTimeSecLog";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	/**
	 * The indication handler is built once for each factory, for the ipom_rtsel_mi type, and is
	 * passed to every instance this factory creates.
	 */
	protected RealTimeSecLogMoFactory(FroProxy proxy) {
		this.proxy = proxy;
		indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
				ipom_rtsel_mi.class);
	}

	@Override
	public void setMaoContext(InitialMaoContext initialMaoContext) {
		this.initialMaoContext = initialMaoContext;
	}

	@Override
	public ManagedObject getMo() {
		// Once the object is cached, later calls return it without consulting the context.
		if (realTimeSecLogMo == null) {
			MoIterator moIterator = initialMaoContext.getMoAccessor().lookupType("RealTimeSecLog");
			// Takes the first RealTimeSecLog found; a null iterator is treated the same as an
			// empty one.
			if (moIterator != null && moIterator.hasMoreElements()) {
				realTimeSecLogMo = moIterator.nextMo();
			} else {
				// If creation fails the field stays null, so this call returns null and the next
				// call tries again.
				createMo(identity);
			}
		}

		return realTimeSecLogMo;
	}

	protected void createMo(String moName) {
		try {
			// The parent is the first Security object found. With none found, creation is skipped
			// and only an error trace is written.
			MoIterator securityMoIterator = initialMaoContext.getMoAccessor().lookupType("Security");
			if (securityMoIterator != null && securityMoIterator.hasMoreElements()) {
				ManagedObject parentMo = securityMoIterator.nextMo();

				// Construction runs inside a transaction of its own, so a failed construction can
				// be rolled back.
				Control control = TransactionServiceImpl.instance().getTransactionFactory().create(120);
				Coordinator coord = control.getCoordinator();
				try {
					realTimeSecLogMo = new RealTimeSecLogMoImpl(parentMo, new AttrListImpl(),
							moName, coord, initialMaoContext, proxy, indicationHandler);
				} catch (MoAccessException e) {
					// After a construction failure the transaction is rolled back and the
					// exception is rethrown, so the outer handler traces it and clears the cache.
					control.getTerminator().rollback();
					throw e;
				}
				// The field is already assigned at this point, so if the commit throws, the outer
				// catch clears it again.
				control.getTerminator().commit();

			} else {
				MessageLog.traceError(getClass(), "Unable to create RealTimeSecLog");
			}

		} catch (Exception e) {
			// Any exception, including one from a rollback or commit, is traced and swallowed, and
			// getMo then returns null.
			MessageLog.traceError(getClass(), "Unable to create RealTimeSecLog", e);
			realTimeSecLogMo = null;
		}
	}

}
