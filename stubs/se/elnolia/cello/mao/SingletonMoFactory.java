// Stand-in for the node's management framework (see README): a factory of a type that has one MO. The host
// creates such an MO by autoCreateMo; a factory that does not offer it refuses.
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.transaction.Coordinator;

public interface SingletonMoFactory extends MoFactory {
    ManagedObject getMo();

    default void autoCreateMo(ManagedObject parent, String identity, Coordinator coordinator) throws MoAccessException {
        throw new MoCanNotBeCreatedException(getMoTypeName());
    }
}
