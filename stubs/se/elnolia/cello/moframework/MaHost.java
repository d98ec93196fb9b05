// Stand-in for the node's management framework (see README): the host that loads mopplets on a node.
// Usage: MaHost <mopplet class>...  It builds the node's MO tree root (ManagedElement=1,SystemFunctions=1),
// creates and initialises each mopplet, hands every stored MoData to the factory of its type (parents
// first), starts the mopplets and prints the distinguished names of the MO tree.
package se.elnolia.cello.moframework;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.elnolia.cello.commandlog.logcontentcontrol.InspectorRepository;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerImpl;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.transaction.Coordinator;

public class MaHost {
    private static InitialMaoContext context;

    /** An MO of the node itself, such as ManagedElement=1. */
    static class NodeMo extends CelloMao {
        private final String type;

        NodeMo(String type, String dn) throws MoNameAlreadyTakenException {
            super(dn, context);
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /** The factory of the node's SystemFunctions MO, under which mopplets create theirs. */
    static class SystemFunctionsFactory implements SingletonMoFactory {
        private final ManagedObject mo;

        SystemFunctionsFactory(ManagedObject mo) {
            this.mo = mo;
        }

        public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity, ManagedObject moClass,
                Coordinator coordinator) throws MoAccessException {
            throw new MoCanNotBeCreatedException(getMoTypeName());
        }

        public ManagedObject recoverMo(MoData data) {
            return mo;
        }

        public String getMoTypeName() {
            return "SystemFunctions";
        }

        public ManagedObject getMo() {
            return mo;
        }
    }

    public static InitialMaoContext context() {
        return context;
    }

    public static void main(String[] args) throws Exception {
        start(args);
        for (String dn : context.tree.keySet()) {
            System.out.println(dn);
        }
    }

    /** Starts the MA on a fresh node: nothing stored, and every function object at its initial values. */
    public static void start(String... mopplets) throws Exception {
        MoData.stored.clear();
        FroProxy.resetDevice();
        restart(mopplets);
    }

    /** Starts the MA again on the same node: the stored MoData and the function objects are kept. */
    public static void restart(String... mopplets) throws Exception {
        context = new InitialMaoContext();
        context.services.put(InspectorRepository.class, new InspectorRepository());
        MaoFroIndicationHandlerImpl.deregisterAll();
        FroProxy.subscribed.clear();
        NotificationSender.instance().sent.clear();
        AlarmManager.getReporter().reported.clear();
        new NodeMo("ManagedElement", "ManagedElement=1");
        MoFactoryMgr.instance().register(
                new SystemFunctionsFactory(new NodeMo("SystemFunctions", "ManagedElement=1,SystemFunctions=1")),
                "SystemFunctions");

        List<Mopplet> started = new ArrayList<Mopplet>();
        for (String name : mopplets) {
            Mopplet mopplet = (Mopplet) Class.forName(name).newInstance();
            mopplet.init();
            started.add(mopplet);
        }
        List<MoData> stored = new ArrayList<MoData>(MoData.stored.values());
        Collections.sort(stored, new Comparator<MoData>() {
            public int compare(MoData a, MoData b) {
                return depth(a) - depth(b);
            }
        });
        for (MoData data : stored) {
            context.lookupFactory(data.type).recoverMo(data.copy());
        }
        for (Mopplet mopplet : started) {
            mopplet.start();
        }
    }

    private static int depth(MoData data) {
        return data.getLocalDistinguishedName().split(",").length;
    }
}
