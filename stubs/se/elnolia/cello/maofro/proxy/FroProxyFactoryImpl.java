// Stand-in for the node's management framework (see README): makes the proxy of a function object service.
package se.elnolia.cello.maofro.proxy;

import se.elnolia.cello.maofro.framework.FroProxy;

public final class FroProxyFactoryImpl {
    private FroProxyFactoryImpl() {
    }

    public static FroProxy getProxy(Class bundle, String moType) {
        return new FroProxy(bundle, moType);
    }
}
