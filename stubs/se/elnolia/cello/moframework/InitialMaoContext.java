// Stand-in for the node's management framework (see README): the running MA's context: its MO tree, its MO
// factories and its services. It is also the MO accessor and the service repository.
package se.elnolia.cello.moframework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.transaction.Coordinator;

public class InitialMaoContext {
    final Map<String, ManagedObject> tree = new LinkedHashMap<String, ManagedObject>();
    final Map<String, MoFactory> factories = new HashMap<String, MoFactory>();
    final Map<Class, Object> services = new HashMap<Class, Object>();

    public InitialMaoContext getMoAccessor() {
        return this;
    }

    public InitialMaoContext getServiceRepository() {
        return this;
    }

    public Object getService(Class service) {
        return services.get(service);
    }

    public MoData createMoData(String dn, String type, boolean persistent, Coordinator coordinator) throws MoAccessException {
        return new MoData(dn, type, persistent, coordinator);
    }

    public MoFactory lookupFactory(String type) {
        return factories.get(type);
    }

    public MoIterator lookupType(String type) {
        List<ManagedObject> found = new ArrayList<ManagedObject>();
        for (ManagedObject mo : tree.values()) {
            if (mo.getType().equals(type)) {
                found.add(mo);
            }
        }
        return new MoIterator(found.iterator());
    }

    public ManagedObject lookup(String dn) throws MoNotFoundException {
        if (!tree.containsKey(dn)) {
            throw new MoNotFoundException(dn);
        }
        return tree.get(dn);
    }

    public void register(ManagedObject mo) throws MoNameAlreadyTakenException {
        if (tree.containsKey(mo.getLocalDistinguishedName())) {
            throw new MoNameAlreadyTakenException(mo.getLocalDistinguishedName());
        }
        tree.put(mo.getLocalDistinguishedName(), mo);
    }

    public void unregister(ManagedObject mo) {
        tree.remove(mo.getLocalDistinguishedName());
    }
}
