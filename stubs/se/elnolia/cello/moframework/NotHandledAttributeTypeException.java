// Stand-in for the node's management framework (see README): an attribute type the framework does not handle.
package se.elnolia.cello.moframework;

public class NotHandledAttributeTypeException extends MoAccessException {
    public NotHandledAttributeTypeException(String type) {
        super("Attribute type not handled: " + type);
    }
}
