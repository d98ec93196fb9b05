// Stand-in for the node's management framework (see README): the transactional data of an MO. Each value set is
// the write of the transaction that took write access last. A transaction's commit makes its writes the committed
// values and stores a copy of a persistent MoData's committed values for recovery; its rollback undoes only its
// own writes. The store outlives a restart of the MA.
package se.elnolia.cello.moframework;

import java.util.HashMap;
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
    private final Map<String, Object> committed = new HashMap<String, Object>();
    /** The values each open transaction wrote, by attribute name. */
    private final Map<Coordinator, Map<String, Object>> writes = new HashMap<Coordinator, Map<String, Object>>();
    private Coordinator writer;
    private Coordinator creator;
    private Coordinator deleter;

    public MoData(String dn, String type, boolean persistent, Coordinator coordinator) {
        this.dn = dn;
        this.type = type;
        this.persistent = persistent;
        if (coordinator != null) {
            coordinator.join(this);
            creator = writer = coordinator;
        }
    }

    public void handleTransaction(Coordinator coordinator, int access) throws MoAccessException {
        if (coordinator == null) {
            throw new TransactionRequiredException(dn);
        }
        coordinator.join(this);
        if (access == WRITE_ACCESS) {
            writer = coordinator;
        }
    }

    public void registerPersistentAttr(Attribute attribute) {
        attributes.put(attribute.name, attribute);
        attribute.data = this;
        written(attribute);
    }

    void written(Attribute attribute) {
        if (writer == null) {
            committed.put(attribute.name, attribute.value);
            return;
        }
        if (!writes.containsKey(writer)) {
            writes.put(writer, new HashMap<String, Object>());
        }
        writes.get(writer).put(attribute.name, attribute.value);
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
        deleter = coordinator;
    }

    /** A MoData of this one's committed values, held by no transaction. */
    MoData copy() {
        MoData copy = new MoData(dn, type, persistent, null);
        copy.revision = revision;
        for (Attribute attribute : attributes.values()) {
            copy.registerPersistentAttr(attribute.copy(committed.get(attribute.name)));
        }
        return copy;
    }

    /** Called by a transaction that this MoData joined, when it commits. */
    public void commit(Coordinator coordinator) {
        Map<String, Object> written = writes.remove(coordinator);
        if (written != null) {
            committed.putAll(written);
        }
        if (coordinator == deleter) {
            stored.remove(dn);
        } else if (persistent && (written != null || coordinator == creator)) {
            stored.put(dn, copy());
        }
        end(coordinator);
    }

    /** Called by a transaction that this MoData joined, when it rolls back. */
    public void rollback(Coordinator coordinator) {
        Map<String, Object> written = writes.remove(coordinator);
        if (written != null && coordinator != creator) {
            for (Map.Entry<String, Object> value : written.entrySet()) {
                Attribute attribute = attributes.get(value.getKey());
                if (attribute.value == value.getValue()) {
                    attribute.value = committed.get(value.getKey());
                }
            }
        }
        end(coordinator);
    }

    private void end(Coordinator coordinator) {
        creator = coordinator == creator ? null : creator;
        deleter = coordinator == deleter ? null : deleter;
        writer = coordinator == writer ? null : writer;
    }
}
