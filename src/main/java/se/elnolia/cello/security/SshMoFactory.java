/*
 * Supplies the single Ssh managed object to the MO framework. Outside create requests always fail,
 * so the object appears only through autoCreateMo, through recoverMo from stored data, or lazily
 * through getMo. getMo first looks up an existing Ssh and otherwise builds one under the Security
 * object in a transaction of its own. setMaoContext must run before getMo, createMo or recoverMo,
 * because all three read initialMaoContext. recoverMo and getMo cache the object in sshMo, while
 * autoCreateMo does not.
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

public class SshMoFactory implements ContextAwareMoFactory, SingletonMoFactory {
		
	/**
	 * Identity used when getMo has to create the object. The subclass declares its own field,
	 * which hides this one from its own getMo.
	 */
	protected String identity = "1";
	/**
	 * Cache filled by recoverMo, getMo and createMo, and set back to null when createMo fails.
	 */
	protected ManagedObject sshMo = null;
	protected InitialMaoContext initialMaoContext;
	protected FroProxy proxy = null;
	protected MaoFroIndicationHandler indicationHandler = null;

	public ManagedObject createMo(ManagedObject parent, 
								  AttrList attrList, 
								  String identity, 
								  ManagedObject templateMo, 
								  Coordinator coordinator) throws MoAccessException {

		// MO is singleton: no create allowed
		throw new MoCanNotBeCreatedException("Ssh");
	}

	public void autoCreateMo(ManagedObject parent, 
							 String identity, 
							 Coordinator coordinator) throws MoAccessException {
		// Checks run in this order: an active transaction, a parent of type Security, the sibling
		// count, then the identity.
		MoGenUtil.checkTransaction(coordinator);
		MoGenUtil.checkParent(parent, "Security");
		// The single-sibling limit is only enforced when the parent is a SecurityMo.
		if (parent instanceof SecurityMo) {
			MoGenUtil.checkNoOfSiblings(parent, "Ssh", 1);
		}
		MoGenUtil.checkIdentity("Ssh", identity);
		// The new object is not kept in sshMo, so a later getMo finds it through the type lookup
		// instead.
		new SshMoImpl(parent,
					  new AttrListImpl(),
					  identity,
					  coordinator, 
					  initialMaoContext,
					  proxy, 
					  indicationHandler);
	}

	public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
		sshMo = new SshMoImpl(moData,
							  initialMaoContext,
							  proxy,
							  indicationHandler);
		return sshMo;
	}
	public String getMoTypeName() { return "Ssh"; }

	public void registerFactory(){
		MoFactoryMgr.instance().register(this,getMoTypeName());
		
	}
	protected SshMoFactory(FroProxy proxy){
		this.proxy = proxy;
		// The indication handler is bound once per factory to the ipom_ssh_mi class.
		indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipom_ssh_mi.class);
	}
	
	public void setMaoContext(InitialMaoContext maoContext) {
		this.initialMaoContext = maoContext;
	}
	
	public ManagedObject getMo() {
		// The lookup runs only while nothing is cached. Once sshMo is set, later calls return it
		// directly.
		if (sshMo == null) {
			MoIterator moIterator = initialMaoContext.getMoAccessor().lookupType("Ssh");
			
			if ((moIterator != null) && (moIterator.hasMoreElements())) {
				sshMo = moIterator.nextMo();
			}
			
			else {
				// createMo can leave sshMo null, and in that case getMo returns null.
				createMo(identity);
			}

		}
			return sshMo;
	}

	
	protected void createMo(String identity) {  
		try {
			MoIterator moIterator = 
				initialMaoContext.getMoAccessor().lookupType("Security");
			if ((moIterator != null) && (moIterator.hasMoreElements())) {
				ManagedObject parent = moIterator.nextMo();
				
				// A separate transaction lets the creation commit or roll back independently of
				// any caller.
				Control control = TransactionServiceImpl.instance().getTransactionFactory().create(120);
				Coordinator coord = control.getCoordinator();
				try {
					sshMo = new SshMoImpl(parent, new AttrListImpl(), identity, coord, initialMaoContext, proxy, indicationHandler);
				} catch (MoAccessException e) {
					// The transaction is rolled back before the exception is rethrown, so the
					// outer catch logs it and clears the cache.
					control.getTerminator().rollback();
					throw e;
				}
				// The commit happens only after the constructor has succeeded.
				control.getTerminator().commit();
			}
			else {
				// Without a Security object nothing is created and sshMo stays null.
				MessageLog.traceError(getClass(), "Unable to create Ssh");
			}
		} catch (Exception e) {
			// Any failure, a commit failure included, clears the cache, so the next getMo tries
			// the lookup and creation again.
			MessageLog.traceError(getClass(), "Unable to create Ssh", e);
			sshMo = null;
		}
	}
}
