// Stand-in for the node's management framework (see README): the indication handler of one function object
// service. It delivers each parameter change and event of an FRO to the MOs registered for it.
package se.elnolia.cello.indications.fropxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.transaction.Coordinator;

public class MaoFroIndicationHandlerImpl implements MaoFroIndicationHandler {
    /** The running MA's registrations: MOs by "service/froId". */
    private static final Map<String, List<ManagedObject>> registered = new HashMap<String, List<ManagedObject>>();

    private final String service;

    MaoFroIndicationHandlerImpl(Class bundle) {
        service = ResourceBundle.getBundle(bundle.getName()).getString("serviceName");
    }

    public void registerForNotifications(Coordinator coordinator, ManagedObject mo, int froId) {
        String key = service + "/" + froId;
        if (!registered.containsKey(key)) {
            registered.put(key, new ArrayList<ManagedObject>());
        }
        registered.get(key).add(mo);
    }

    public void deregisterForNotifications(Coordinator coordinator, int froId) {
        registered.remove(service + "/" + froId);
    }

    /** Called by the host when the MA starts: nothing is registered yet. */
    public static void deregisterAll() {
        registered.clear();
    }

    /** Hands an FRO's indication to each MO registered for it. */
    public static void deliver(String service, int froId, Object indication) {
        List<ManagedObject> mos = registered.get(service + "/" + froId);
        for (int i = 0; mos != null && i < mos.size(); i++) {
            if (indication instanceof MaoFroGenericEventInd) {
                ((CelloMao) mos.get(i)).eventRaised((MaoFroGenericEventInd) indication);
            } else {
                ((CelloMao) mos.get(i)).parameterChanged((MaoFroGenericParameterChdInd) indication);
            }
        }
    }
}
