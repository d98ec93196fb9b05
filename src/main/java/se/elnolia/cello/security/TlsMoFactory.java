/*
 * Supplies the single Tls managed object under the Security MO: explicit creation is refused,
 * auto-creation and recovery build a TlsMoImpl, and getMo returns a cached instance, falling back
 * to a type lookup and then to creating one in a transaction of its own. The cache tlsMo is shared
 * by recoverMo, getMo and createMo(String). setMaoContext must be called before getMo or
 * createMo(String), since both dereference initialMaoContext. The FRO proxy and indication handler
 * set at construction are passed to every TlsMoImpl built here.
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

public class TlsMoFactory implements ContextAwareMoFactory, SingletonMoFactory {
    /**
     * Default naming value that getMo passes when it has to create the MO; a subclass field with
     * the same name hides this one rather than replacing it.
     */
    protected String                  identity                   = "1";
    /**
     * Cached MO: null until it is recovered, found or created, and reset to null when
     * createMo(String) fails.
     */
    protected ManagedObject           tlsMo                      = null;
    protected InitialMaoContext       initialMaoContext;
    protected FroProxy                proxy                      = null;
    protected MaoFroIndicationHandler indicationHandler          = null;

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity, ManagedObject moClass, Coordinator coordinator)
            throws MoAccessException {
        // Explicit creation is always refused; instances come from autoCreateMo, recoverMo or
        // createMo(String) instead.
        throw new MoCanNotBeCreatedException("Tls");
    }

    public void autoCreateMo(ManagedObject parent, String identity, Coordinator coordinator) throws MoAccessException {
        MoGenUtil.checkTransaction(coordinator);
        MoGenUtil.checkParent(parent, "Security");
        // The sibling limit of one is checked only when the parent is a SecurityMo.
        if (parent instanceof SecurityMo) {
            MoGenUtil.checkNoOfSiblings(parent, "Tls", 1);
        }
        MoGenUtil.checkIdentity("Tls", identity);
        // The new object is not stored in tlsMo; getMo finds it later through the type lookup.
        new TlsMoImpl(parent, new AttrListImpl(), identity, coordinator, initialMaoContext, proxy, indicationHandler);
    }

    public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
        // Rebuilds the MO from persisted data and caches it, so later getMo calls skip the lookup.
        tlsMo = new TlsMoImpl(data, initialMaoContext, proxy, indicationHandler);
        return tlsMo;
    }

    public String getMoTypeName() {
        return "Tls";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    protected TlsMoFactory(FroProxy proxy) {
        this.proxy = proxy;

        // The indication handler is built once per factory.
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipom_tls_mi.class);
    }

    public void setMaoContext(InitialMaoContext initialMaoContext) {
        this.initialMaoContext = initialMaoContext;
    }

    public ManagedObject getMo() {
        if (tlsMo == null) {
            // Reuses an existing Tls found by type, such as one auto-created earlier, taking the
            // first match.
            MoIterator moIterator = initialMaoContext.getMoAccessor().lookupType("Tls");
            if (moIterator != null && moIterator.hasMoreElements()) {
                tlsMo = moIterator.nextMo();
            } else {
                // tlsMo can stay null if no Security parent exists or creation fails, so callers
                // may receive null.
                createMo(identity);
            }
        }
        return tlsMo;
    }

    protected void createMo(String identity) {
        try {
            MoIterator moIterator = initialMaoContext.getMoAccessor().lookupType("Security");
            if (moIterator != null && moIterator.hasMoreElements()) {
                ManagedObject parent = moIterator.nextMo();
                // The MO is built in a transaction opened here and committed below, so no caller
                // coordinator is needed.
                Control control = TransactionServiceImpl.instance().getTransactionFactory().create(120);
                Coordinator coordinator = control.getCoordinator();
                try {
                    tlsMo = new TlsMoImpl(parent, new AttrListImpl(), identity, coordinator, initialMaoContext, proxy, indicationHandler);
                } catch (MoAccessException e) {
                    // Rolling back undoes the partial creation; the rethrown exception reaches the
                    // outer catch, which logs it and clears tlsMo.
                    control.getTerminator().rollback();
                    throw e;
                }

                control.getTerminator().commit();
            } else {
                MessageLog.traceError(this.getClass(), "Unable to create Tls");
            }
        } catch (Exception ex) {
            MessageLog.traceError(this.getClass(), "Unable to create Tls", ex);
            tlsMo = null;
        }
    }
}
