// Stand-in for the node's management framework (see README): a function object's event.
package se.elnolia.cello.maofro.proxy;

import java.util.Map;

import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.moframework.MoAccessException;

public class MaoFroGenericEventInd {
    private final int specificEvent;
    private final Map<String, Parameter> parameters;

    public MaoFroGenericEventInd(int specificEvent, Map<String, Parameter> parameters) {
        this.specificEvent = specificEvent;
        this.parameters = parameters;
    }

    public int getSpecificEvent() {
        return specificEvent;
    }

    public Map getParameters(TagNameDictionary dictionary) throws MoAccessException {
        return dictionary.decode(parameters);
    }
}
