// Stand-in for the node's management framework (see README): the parameter names of a read request.
package se.elnolia.cello.mao;

public interface ParameterNames {
}
