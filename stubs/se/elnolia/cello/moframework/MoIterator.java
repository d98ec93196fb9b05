// Stand-in for the node's management framework (see README): the MOs a type lookup found.
package se.elnolia.cello.moframework;

import java.util.Iterator;

public class MoIterator {
    private final Iterator<ManagedObject> mos;

    MoIterator(Iterator<ManagedObject> mos) {
        this.mos = mos;
    }

    public boolean hasMoreElements() {
        return mos.hasNext();
    }

    public ManagedObject nextMo() {
        return mos.next();
    }
}
