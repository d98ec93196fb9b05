/*
 * Base for the security MA tests: before each test it starts the MA host with SecurityMgr. Static
 * helpers let subclasses look MOs up by distinguished name, open transactions, and inspect the
 * requests the FRO proxy has recorded and the AVCs the notification sender has sent. Each child DN
 * builds on SECURITY, so all four share the same prefix.
 */
package se.elnolia.cello.security;

import java.util.List;

import org.junit.Before;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.MaHost;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * Starts the MA with SecurityMgr on a fresh node before each test, and gives the operator's view of it.
 */
public abstract class MaTestCase {
    static final String SECURITY = "ManagedElement=1,SystemFunctions=1,Security=1";
    static final String SSH = SECURITY + ",Ssh=SSH";
    static final String TLS = SECURITY + ",Tls=TLS";
    static final String RTSEL = SECURITY + ",RealTimeSecLog=1";

    @Before
    public void startMa() throws Exception {
        MaHost.start(SecurityMgr.class.getName());
    }

    /**
     * Resolves through the MA context started in startMa, so it only works inside a test.
     */
    static ManagedObject mo(String dn) throws Exception {
        return MaHost.context().lookup(dn);
    }

    static Control begin() {
        // Each call opens a new transaction, passing 60 to create, and the caller must commit or
        // roll it back itself.
        return TransactionServiceImpl.instance().getTransactionFactory().create(60);
    }

    static List<FroProxy.Request> requests() {
        return FroProxy.requests;
    }

    static FroProxy.Request lastRequest() {
        // Throws IndexOutOfBoundsException when nothing has been recorded yet.
        return FroProxy.requests.get(FroProxy.requests.size() - 1);
    }

    /** Sets the attributes given as name, value, name, value... in one setAttributes call. */
    static void setPairs(ManagedObject mo, Coordinator c, Object... pairs) throws MoAccessException {
        // Integer division drops an odd trailing element: five elements give two names and two
        // values.
        String[] names = new String[pairs.length / 2];
        Object[] values = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = (String) pairs[2 * i];
            values[i] = pairs[2 * i + 1];
        }
        mo.setAttributes(names, values, c);
    }

    static List<NotificationSender.Avc> avcs() {
        // The same list instance grows as AVCs are sent, so callers compare sizes before and
        // after.
        return NotificationSender.instance().sent;
    }
}
