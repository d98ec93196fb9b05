// Stand-in for the node's management framework (see README): an MO backed by a function object.
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface FroInfo {
    int getFroId(Coordinator coordinator) throws MoAccessException;
}
