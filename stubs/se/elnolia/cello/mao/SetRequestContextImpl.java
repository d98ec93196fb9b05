// Stand-in for the node's management framework (see README): a create or set request of a generated MO: the given
// attributes, the parameters for the function object and the AVCs that follow it.
package se.elnolia.cello.mao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.transaction.Coordinator;

public class SetRequestContextImpl implements SetRequestContext {
    private final String[] names;
    private final Coordinator coordinator;
    private final List<Parameter> parameters = new ArrayList<Parameter>();
    private final List<String> avcNames = new ArrayList<String>();
    private final List<Object> avcValues = new ArrayList<Object>();

    /** A request of the function object itself, such as a parameter change: its AVCs go out at once. */
    public SetRequestContextImpl() {
        this(new String[0], new Object[0], null);
    }

    public SetRequestContextImpl(AttrList attributes, Coordinator coordinator) {
        this((String[]) attributes.keySet().toArray(new String[0]), attributes.values().toArray(), coordinator);
    }

    public SetRequestContextImpl(String[] names, Object[] values, Coordinator coordinator) {
        this.names = names;
        this.coordinator = coordinator;
    }

    public void assertNoDuplicateAttributes(String moType) throws MoAccessException {
        Set<String> seen = new HashSet<String>();
        for (String name : names) {
            if (!seen.add(name.toLowerCase())) {
                throw new IllegalAttributeValueException("given more than once", name, moType);
            }
        }
    }

    public void assertAllowedAttributes(String[] allowed, String moType) throws MoAccessException {
        Set<String> allowedNames = new HashSet<String>();
        for (String name : allowed) {
            allowedNames.add(name.toLowerCase());
        }
        for (String name : names) {
            if (!allowedNames.contains(name.toLowerCase())) {
                throw new NoSuchAttributeException(name, moType);
            }
        }
    }

    public void addParameter(FroProxy proxy, Parameter parameter) throws MoAccessException {
        proxy.check(parameter);
        parameters.add(parameter);
    }

    public FroCreateResult sendCreateRequest(FroProxy proxy) throws MoAccessException {
        return new FroCreateResult(proxy.create(coordinator, new ArrayList<Parameter>(parameters)));
    }

    /** Sends the collected parameters in one set request; with none there is nothing to send. */
    public void sendSetRequest(FroProxy proxy, int froId) throws MoAccessException {
        if (!parameters.isEmpty()) {
            proxy.setAttributes(coordinator, froId, new ArrayList<Parameter>(parameters));
        }
    }

    public void addAvcNotification(String name, Object value) {
        avcNames.add(name);
        avcValues.add(value);
    }

    public void sendAvcNotifications(ManagedObject mo) {
        if (!avcNames.isEmpty()) {
            NotificationSender.instance().pushAVC(mo, avcNames.toArray(new String[0]), avcValues.toArray(), coordinator);
        }
    }
}
