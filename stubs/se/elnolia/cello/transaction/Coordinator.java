// Stand-in for the node's management framework (see README): one transaction: the MoData that joined it and the
// attribute value change notifications that go out when it commits.
package se.elnolia.cello.transaction;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.NotificationSender;

public class Coordinator {
    private static int lastId = 0;

    private final String id;
    private final Set<MoData> joined = new LinkedHashSet<MoData>();
    private final List<Object[]> avcs = new ArrayList<Object[]>();
    private boolean ended;

    Coordinator() {
        synchronized (Coordinator.class) {
            id = String.valueOf(++lastId);
        }
    }

    public String getTransactionID() {
        return id;
    }

    /** The MoData takes part in this transaction: it is told when the transaction ends. */
    public void join(MoData data) {
        joined.add(data);
    }

    public void addAvc(ManagedObject mo, String[] names, Object[] values) {
        avcs.add(new Object[] { mo, names, values });
    }

    void end(boolean commit) throws InactiveTransactionException {
        if (ended) {
            throw new InactiveTransactionException(id);
        }
        ended = true;
        for (MoData data : joined) {
            if (commit) {
                data.commit(this);
            } else {
                data.rollback(this);
            }
        }
        for (int i = 0; commit && i < avcs.size(); i++) {
            Object[] avc = avcs.get(i);
            NotificationSender.instance().pushAVC((ManagedObject) avc[0], (String[]) avc[1], (Object[]) avc[2]);
        }
    }
}
