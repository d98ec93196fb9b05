// Stand-in for the node's management framework (see README): sends attribute value change notifications (AVCs);
// it prints and keeps each one. One pushed with a coordinator goes out when that transaction commits.
package se.elnolia.cello.moframework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.elnolia.cello.transaction.Coordinator;

public class NotificationSender {
    /** One AVC that went out. */
    public static class Avc {
        public final String dn;
        public final String[] names;
        public final Object[] values;

        Avc(String dn, String[] names, Object[] values) {
            this.dn = dn;
            this.names = names;
            this.values = values;
        }

        public Object get(String name) {
            return values[Arrays.asList(names).indexOf(name)];
        }

        public String toString() {
            StringBuilder text = new StringBuilder("AVC ").append(dn);
            for (int i = 0; i < names.length; i++) {
                text.append(' ').append(names[i]).append('=').append(Arrays.deepToString(new Object[] { values[i] }));
            }
            return text.toString();
        }
    }

    private static final NotificationSender INSTANCE = new NotificationSender();

    public final List<Avc> sent = new ArrayList<Avc>();

    public static NotificationSender instance() {
        return INSTANCE;
    }

    public void pushAVC(ManagedObject mo, String[] names, Object[] values) {
        Avc avc = new Avc(mo.getLocalDistinguishedName(), names, values);
        sent.add(avc);
        System.out.println(avc);
    }

    public void pushAVC(ManagedObject mo, String[] names, Object[] values, Coordinator coordinator) {
        if (coordinator == null) {
            pushAVC(mo, names, values);
        } else {
            coordinator.addAvc(mo, names, values);
        }
    }
}
