// Stand-in for the node's management framework (see README): too many entries.
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class MaxNumberExceededException extends MoAccessException {
    public MaxNumberExceededException(String reason, String moType) {
        super(moType + ": " + reason);
    }
}
