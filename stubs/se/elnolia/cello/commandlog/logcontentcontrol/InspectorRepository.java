// Stand-in for the node's management framework (see README): the command log's inspectors, by MO type.
package se.elnolia.cello.commandlog.logcontentcontrol;

import java.util.HashMap;
import java.util.Map;

public class InspectorRepository {
    private final Map<String, LogContentInspector> inspectors = new HashMap<String, LogContentInspector>();

    public void register(LogContentInspector inspector, String moType) {
        inspectors.put(moType, inspector);
    }

    /** The inspector the command log asks about an MO of the type, or null. */
    public LogContentInspector getInspector(String moType) {
        return inspectors.get(moType);
    }
}
