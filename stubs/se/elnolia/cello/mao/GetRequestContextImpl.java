// Stand-in for the node's management framework (see README): a read request: the parameters one function object
// reply gave for the requested names.
package se.elnolia.cello.mao;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public class GetRequestContextImpl implements GetRequestContext, ParameterNames {
    private final Coordinator coordinator;
    private final Map<String, Parameter> parameters = new HashMap<String, Parameter>();

    public GetRequestContextImpl(String[] attributeNames, Coordinator coordinator) {
        this.coordinator = coordinator;
    }

    public ParameterNames getParameterNames() {
        return this;
    }

    public void readAttributesFromProxy(FroProxy proxy, int froId, String[] names) throws MoAccessException {
        Map reply = proxy.getAttributes(coordinator, froId);
        for (String name : names) {
            if (reply.containsKey(name)) {
                parameters.put(name, (Parameter) reply.get(name));
            }
        }
    }

    /** The parameter of that name, or null when the function object did not give it. */
    public Parameter getParameter(String name) {
        return parameters.get(name);
    }
}
