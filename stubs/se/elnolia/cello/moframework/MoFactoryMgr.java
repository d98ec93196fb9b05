// Stand-in for the node's management framework (see README): the running MA's registry of MO factories, by type.
package se.elnolia.cello.moframework;

public class MoFactoryMgr {
    private static final MoFactoryMgr INSTANCE = new MoFactoryMgr();

    public static MoFactoryMgr instance() {
        return INSTANCE;
    }

    /** Keeps the factory and hands it the host's context when it takes one. */
    public void register(MoFactory factory, String type) {
        MaHost.context().factories.put(type, factory);
        if (factory instanceof ContextAwareMoFactory) {
            ((ContextAwareMoFactory) factory).setMaoContext(MaHost.context());
        }
    }

    public MoFactory lookup(String type) {
        return MaHost.context().lookupFactory(type);
    }
}
