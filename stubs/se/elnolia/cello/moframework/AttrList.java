// Stand-in for the node's management framework (see README): the attributes given when an MO is created, by name.
package se.elnolia.cello.moframework;

import java.util.Map;

public interface AttrList extends Map {
}
