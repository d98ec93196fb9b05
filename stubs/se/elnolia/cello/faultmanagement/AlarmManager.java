// Stand-in for the node's management framework (see README): the fault manager: it keeps the event and alarm
// definitions, and its reporter prints and keeps each reported event with its definition's text.
package se.elnolia.cello.faultmanagement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import se.elnolia.cello.moframework.ManagedObject;

public final class AlarmManager {
    public static class DefinitionRepository {
        public final Map<Integer, String> events = new TreeMap<Integer, String>();
        /** Text and the three codes of each alarm. */
        public final Map<Integer, String[]> alarms = new TreeMap<Integer, String[]>();

        public void registerEventDef(int event, String text) {
            events.put(Integer.valueOf(event), text);
        }

        public void registerAlarmDef(int alarm, String text, String type, String cause, String severity) {
            alarms.put(Integer.valueOf(alarm), new String[] { text, type, cause, severity });
        }
    }

    public static class Reporter {
        public final List<String> reported = new ArrayList<String>();

        public void reportEvent(int event, ManagedObject mo, String info, String additionalText, Object details) {
            String report = "Event " + event + " (" + DEFINITIONS.events.get(Integer.valueOf(event)) + ") on "
                    + mo.getLocalDistinguishedName() + ": " + additionalText;
            reported.add(report);
            System.out.println(report);
        }
    }

    private static final DefinitionRepository DEFINITIONS = new DefinitionRepository();
    private static final Reporter REPORTER = new Reporter();

    private AlarmManager() {
    }

    public static DefinitionRepository getDefinitionRepository() {
        return DEFINITIONS;
    }

    public static Reporter getReporter() {
        return REPORTER;
    }
}
