// Stand-in for the node's management framework (see README): makes the indication handler of a service.
package se.elnolia.cello.indications.fropxy;

public class MaoFroIndicationHandlerFactoryImpl {
    private static final MaoFroIndicationHandlerFactoryImpl INSTANCE = new MaoFroIndicationHandlerFactoryImpl();

    public static MaoFroIndicationHandlerFactoryImpl instance() {
        return INSTANCE;
    }

    public MaoFroIndicationHandlerImpl create(Class bundle) {
        return new MaoFroIndicationHandlerImpl(bundle);
    }
}
