// Stand-in for the node's management framework (see README): a function object's indication that parameters changed.
package se.elnolia.cello.maofro.proxy;

import java.util.Map;

import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.moframework.MoAccessException;

public class MaoFroGenericParameterChdInd {
    private final Map<String, Parameter> parameters;

    public MaoFroGenericParameterChdInd(Map<String, Parameter> parameters) {
        this.parameters = parameters;
    }

    public Map getParameters(TagNameDictionary dictionary) throws MoAccessException {
        return dictionary.decode(parameters);
    }
}
