// Stand-in for the node's management framework (see README): the base of every MO. It enters the MO tree of the
// running MA under its parent's distinguished name (or, on recovery, under its own) and receives the
// indications of the function objects it registered for.
package se.elnolia.cello.mao;

import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.MaHost;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public abstract class CelloMao implements ManagedObject {
    private final String dn;
    private final InitialMaoContext context;

    protected CelloMao(ManagedObject parent, String type, String identity, Coordinator coordinator,
            InitialMaoContext context) throws MoAccessException {
        this(parent, type, identity, context);
    }

    protected CelloMao(ManagedObject parent, String type, String identity, InitialMaoContext context)
            throws MoNameAlreadyTakenException {
        this(parent.getLocalDistinguishedName() + "," + type + "=" + identity, context);
    }

    protected CelloMao(String dn) throws MoNameAlreadyTakenException {
        this(dn, null);
    }

    protected CelloMao(String dn, InitialMaoContext context) throws MoNameAlreadyTakenException {
        this.dn = dn;
        this.context = context != null ? context : MaHost.context();
        this.context.register(this);
    }

    public abstract String getType();

    public String getLocalDistinguishedName() {
        return dn;
    }

    public String getNamingAttributeValue() {
        return dn.substring(dn.lastIndexOf('=') + 1);
    }

    public InitialMaoContext getMaoContext() {
        return context;
    }

    public Object getAttribute(String name, Coordinator coordinator) throws MoAccessException {
        throw new NoSuchAttributeException(name, getType());
    }

    public Object[] getAttributes(String[] names, Coordinator coordinator) throws MoAccessException {
        Object[] values = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            values[i] = getAttribute(names[i], coordinator);
        }
        return values;
    }

    public void setAttribute(String name, Object value, Coordinator coordinator) throws MoAccessException {
        setAttributes(new String[] { name }, new Object[] { value }, coordinator);
    }

    public void setAttributes(String[] names, Object[] values, Coordinator coordinator) throws MoAccessException {
        if (names.length > 0) {
            throw new NoSuchAttributeException(names[0], getType());
        }
    }

    /** Takes the MO out of the MO tree. */
    public void delete(Coordinator coordinator) throws MoAccessException {
        context.unregister(this);
    }

    public void parameterChanged(MaoFroGenericParameterChdInd indication) {
        MessageLog.trace(1, getClass(), "Parameter change not handled by " + dn);
    }

    public void eventRaised(MaoFroGenericEventInd event) {
        MessageLog.trace(1, getClass(), "Event " + event.getSpecificEvent() + " not handled by " + dn);
    }
}
