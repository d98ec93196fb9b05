// Stand-in for the node's management framework (see README): the generic alarm mappings: (domain, index) to alarm.
package se.elnolia.cello.mao;

import java.util.Map;
import java.util.TreeMap;

public final class AlarmHandler {
    /** Alarm numbers by "domain:index". */
    public static final Map<String, Integer> mappings = new TreeMap<String, Integer>();

    private AlarmHandler() {
    }

    public static void registerGenericAlarmMapping(int alarm, int index, int domain) {
        mappings.put(domain + ":" + index, Integer.valueOf(alarm));
    }
}
