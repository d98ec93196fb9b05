// Stand-in for the node's management framework (see README): a refused action.
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class ActionNotAllowedException extends MoAccessException {
    public ActionNotAllowedException(String moType, String reason) {
        super(moType + ": " + reason);
    }
}
