// Stand-in for the node's management framework (see README): checks stored MoData before an MO is recovered from it.
package se.elnolia.cello.managedelement;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoData;

public class MoDataRecoveryHelper {
    private final MoData data;
    private final ManagedObject mo;

    public MoDataRecoveryHelper(MoData data, ManagedObject mo) {
        this.data = data;
        this.mo = mo;
    }

    public void assertMoDataRevision(int revision) {
        if (data.getRevision() != revision) {
            throw new IllegalStateException("Stored data of " + mo.getType() + " " + data.getLocalDistinguishedName()
                    + " has revision " + data.getRevision() + ", not " + revision);
        }
    }

    public void assertAttribute(String name) {
        if (data.getAttribute(name) == null) {
            throw new IllegalStateException("Stored data of " + mo.getType() + " " + data.getLocalDistinguishedName()
                    + " lacks " + name);
        }
    }
}
