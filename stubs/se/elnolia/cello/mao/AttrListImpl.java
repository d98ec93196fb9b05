// Stand-in for the node's management framework (see README): an attribute list kept in insertion order.
package se.elnolia.cello.mao;

import java.util.LinkedHashMap;

import se.elnolia.cello.moframework.AttrList;

public class AttrListImpl extends LinkedHashMap implements AttrList {
}
