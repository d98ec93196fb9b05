// Stand-in for the node's management framework (see README): the transactional data of an MO. A persistent MoData
// is stored for recovery when a transaction that wrote it commits; the store outlives a restart of the MA.
package se.elnolia.cello.moframework;

import java.util.LinkedHashMap;
import java.util.Map;

import se.elnolia.cello.transaction.Coordinator;

public class MoData {
    public static final int READ_ACCESS = 0;
    public static final int WRITE_ACCESS = 1;

    /** The node's store of committed persistent MoData, by distinguished name. */
    static final Map<String, MoData> stored = new LinkedHashMap<String, MoData>();

    private final String dn;
    final String type;
    private final boolean persistent;
    private int revision;
    private final Map<String, Attribute> attributes = new LinkedHashMap<String, Attribute>();
    /** Attribute values when the current transaction joined; restored on rollback. */
    private Map<String, Object> joinedValues = new LinkedHashMap<String, Object>();
    private boolean created = true;
    private boolean deleted;

    public MoData(String dn, String type, boolean persistent, Coordinator coordinator) {
        this.dn = dn;
        this.type = type;
        this.persistent = persistent;
        if (coordinator != null) {
            coordinator.join(this);
        }
    }

    public void handleTransaction(Coordinator coordinator, int access) throws MoAccessException {
        if (coordinator == null) {
            throw new TransactionRequiredException(dn);
        }
        if (coordinator.join(this)) {
            joinedValues.clear();
            for (Attribute attribute : attributes.values()) {
                joinedValues.put(attribute.name, attribute.value);
            }
        }
    }

    public void registerPersistentAttr(Attribute attribute) {
        attributes.put(attribute.name, attribute);
    }

    public Attribute getAttribute(String name) {
        return attributes.get(name);
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public int getRevision() {
        return revision;
    }

    public String getLocalDistinguishedName() {
        return dn;
    }

    public void delete(Coordinator coordinator) throws MoAccessException {
        handleTransaction(coordinator, WRITE_ACCESS);
        deleted = true;
    }

    /** Called by the transaction that this MoData joined, when it commits. */
    public void commit() {
        if (deleted) {
            stored.remove(dn);
        } else if (persistent) {
            stored.put(dn, this);
        }
        created = false;
    }

    /** Called by the transaction that this MoData joined, when it rolls back. */
    public void rollback() {
        if (!created) {
            for (Map.Entry<String, Object> value : joinedValues.entrySet()) {
                attributes.get(value.getKey()).value = value.getValue();
            }
        }
        deleted = false;
    }
}
