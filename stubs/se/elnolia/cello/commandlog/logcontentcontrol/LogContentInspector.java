// Stand-in for the node's management framework (see README): hides secrets from the command log.
package se.elnolia.cello.commandlog.logcontentcontrol;

import se.elnolia.cello.moframework.AttrList;

public interface LogContentInspector {
    Object[] hideHazardousAttributeValues(AttrList attributes);

    Object[] hideHazardousActionParameters(String actionName, Object[] parameters);
}
