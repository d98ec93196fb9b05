// Stand-in for the node's management framework (see README): a create or set request of a generated MO.
package se.elnolia.cello.mao;

public interface SetRequestContext {
}
