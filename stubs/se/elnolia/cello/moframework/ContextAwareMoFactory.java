// Stand-in for the node's management framework (see README): a factory that the host hands its context.
package se.elnolia.cello.moframework;

public interface ContextAwareMoFactory extends MoFactory {
    void setMaoContext(InitialMaoContext context);
}
