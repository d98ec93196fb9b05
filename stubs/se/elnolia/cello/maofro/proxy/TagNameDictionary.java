// Stand-in for the node's management framework (see README): the parameter names an indication may carry.
package se.elnolia.cello.maofro.proxy;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.moframework.MoAccessException;

public class TagNameDictionary {
    private final Set<String> names;

    TagNameDictionary(Collection<String> names) {
        this.names = new HashSet<String>(names);
    }

    /** The parameters by name; refuses a name the dictionary lacks. */
    Map decode(Map<String, Parameter> parameters) throws MoAccessException {
        for (String name : parameters.keySet()) {
            if (!names.contains(name)) {
                throw new MoAccessException("No tag " + name + " in the dictionary");
            }
        }
        return new HashMap<String, Parameter>(parameters);
    }
}
