// Stand-in for the node's management framework (see README): a refused creation.
package se.elnolia.cello.moframework;

public class MoCanNotBeCreatedException extends MoAccessException {
    public MoCanNotBeCreatedException(String reason) {
        super("MO cannot be created: " + reason);
    }
}
