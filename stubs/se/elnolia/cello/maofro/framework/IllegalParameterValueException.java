// Stand-in for the node's management framework (see README): a parameter the function object cannot take.
package se.elnolia.cello.maofro.framework;

import se.elnolia.cello.moframework.MoAccessException;

public class IllegalParameterValueException extends MoAccessException {
    public IllegalParameterValueException(String parameter, String reason) {
        super("Parameter " + parameter + ": " + reason);
    }
}
