// Stand-in for the node's management framework (see README): the proxy of one function object service, and the
// function objects (FROs) themselves. The FROs are a device and are not rebuilt: each is its parameters by
// name, starting from its service's initial values in fro-initial-values.properties, FRO 1 from the start.
// Requests are checked against the service's parameter names, applied, printed and kept in requests; the list
// actions of the Security and RealTimeSecLog FROs add to or remove from the list they name.
// The device side (deviceChange, deviceEvent) lets tests and runs change an FRO and raise its events.
package se.elnolia.cello.maofro.framework;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeMap;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerImpl;
import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public class FroProxy {
    /** One request that reached an FRO: a create, set, action or delete. */
    public static class Request {
        public final String service;
        public final String kind;
        public final int froId;
        public final int action;
        public final List<Parameter> parameters;

        Request(String service, String kind, int froId, int action, List<Parameter> parameters) {
            this.service = service;
            this.kind = kind;
            this.froId = froId;
            this.action = action;
            this.parameters = parameters;
        }

        /** The request's parameter of that name, or null. */
        public Parameter get(String name) {
            for (Parameter parameter : parameters) {
                if (parameter.getName().equals(name)) {
                    return parameter;
                }
            }
            return null;
        }

        public String toString() {
            return service + " FRO " + froId + ": " + kind + (action == 0 ? " " : " " + action + " ") + parameters;
        }
    }

    private static final Properties INITIAL_VALUES = load();
    /** The FROs of each service by id, each its parameters by name. They outlive a restart of the MA. */
    private static final Map<String, TreeMap<Integer, Map<String, Parameter>>> fros =
            new HashMap<String, TreeMap<Integer, Map<String, Parameter>>>();
    public static final List<Request> requests = new ArrayList<Request>();
    /** The services the running MA subscribed to. */
    public static final List<String> subscribed = new ArrayList<String>();

    private final ResourceBundle bundle;
    private final String service;
    private final String moType;

    public FroProxy(Class bundleClass, String moType) {
        bundle = ResourceBundle.getBundle(bundleClass.getName());
        service = bundle.getString("serviceName");
        this.moType = moType;
        if (!fros.containsKey(service)) {
            fros.put(service, new TreeMap<Integer, Map<String, Parameter>>());
            fros.get(service).put(Integer.valueOf(1), initialValues());
        }
    }

    /** A new node: no FROs and no requests yet. */
    public static void resetDevice() {
        fros.clear();
        requests.clear();
    }

    public void subscribeService() {
        subscribed.add(service);
        System.out.println("Subscribed to " + service + " version " + bundle.getString("pvFirstWanted") + ", FRO type "
                + bundle.getString("froType"));
    }

    /** Refuses a parameter, or a member of it, whose name the service does not know. */
    public void check(Parameter parameter) throws IllegalParameterValueException {
        if (!bundle.containsKey(parameter.getName())) {
            throw new IllegalParameterValueException(parameter.getName(), "not a parameter of " + service);
        }
        for (int i = 0; parameter instanceof ArrayParameter && i < ((ArrayParameter) parameter).size(); i++) {
            check(((ArrayParameter) parameter).get(i));
        }
    }

    private List<Parameter> checkAll(List parameters) throws IllegalParameterValueException {
        List<Parameter> checked = new ArrayList<Parameter>();
        for (int i = 0; parameters != null && i < parameters.size(); i++) {
            check((Parameter) parameters.get(i));
            checked.add((Parameter) parameters.get(i));
        }
        return checked;
    }

    private Map<String, Parameter> fro(String request, int froId) throws FroRequestFailedException {
        Map<String, Parameter> fro = fros.get(service).get(Integer.valueOf(froId));
        if (fro == null) {
            throw new FroRequestFailedException(moType, "no FRO " + froId + " of " + service, request, -1);
        }
        return fro;
    }

    private void record(String kind, int froId, int action, List<Parameter> parameters) {
        Request request = new Request(service, kind, froId, action, parameters);
        requests.add(request);
        System.out.println(request);
    }

    public Map getAttributes(Coordinator coordinator, int froId) throws MoAccessException {
        return new HashMap<String, Parameter>(fro("getAttributes", froId));
    }

    public void setAttributes(Coordinator coordinator, int froId, List parameters) throws MoAccessException {
        Map<String, Parameter> fro = fro("setAttributes", froId);
        List<Parameter> checked = checkAll(parameters);
        for (Parameter parameter : checked) {
            fro.put(parameter.getName(), parameter);
        }
        record("set", froId, 0, checked);
    }

    public void actionWithCfm(Coordinator coordinator, int froId, int action, List parameters) throws MoAccessException {
        Map<String, Parameter> fro = fro("action " + action, froId);
        List<Parameter> checked = checkAll(parameters);
        if (service.equals("IPOM_VLSMI_SERVICE") && (action == 1 || action == 2)) {
            ArrayParameter addresses = (ArrayParameter) checked.get(0);
            for (int i = 0; i < addresses.size(); i++) {
                change(fro, "aAServerIPAddressList", addresses.get(i), action == 1);
            }
        } else if (service.equals("IPOM_RTSELMI_SERVICE_NAME") && (action == 101 || action == 102)) {
            change(fro, "extServerListConfig", checked.get(0), action == 101);
        }
        record("action", froId, action, checked);
    }

    /** Gives the FRO's list a new value: the old one with the element appended unless held, or with it removed. */
    private static void change(Map<String, Parameter> fro, String name, Parameter element, boolean add) {
        ArrayParameter old = (ArrayParameter) fro.get(name);
        ArrayParameter list = new ArrayParameter(name);
        String key = key(element);
        boolean held = false;
        for (int i = 0; old != null && i < old.size(); i++) {
            boolean same = key(old.get(i)).equals(key);
            held |= same;
            if (add || !same) {
                list.add(old.get(i));
            }
        }
        if (add && !held) {
            list.add(element);
        }
        fro.put(name, list);
    }

    /** What names a list element: its value, or a server's name. */
    private static String key(Parameter element) {
        if (element instanceof StructParameter) {
            element = ((StructParameter) element).get(element.getName() + "_serverName");
        }
        return ((StringParameter) element).getValue();
    }

    public void delete(Coordinator coordinator, int froId, List parameters) throws MoAccessException {
        fro("delete", froId);
        fros.get(service).remove(Integer.valueOf(froId));
        record("delete", froId, 0, checkAll(parameters));
    }

    /** Makes the next FRO: the service's initial values overlaid by the given parameters. */
    public int create(Coordinator coordinator, List parameters) throws MoAccessException {
        List<Parameter> checked = checkAll(parameters);
        TreeMap<Integer, Map<String, Parameter>> serviceFros = fros.get(service);
        int froId = serviceFros.isEmpty() ? 1 : serviceFros.lastKey().intValue() + 1;
        Map<String, Parameter> fro = initialValues();
        for (Parameter parameter : checked) {
            fro.put(parameter.getName(), parameter);
        }
        serviceFros.put(Integer.valueOf(froId), fro);
        record("create", froId, 0, checked);
        return froId;
    }

    /** Device side: the FRO changes its parameters and indicates the change to the MOs registered for it. */
    public static void deviceChange(Class bundleClass, int froId, Parameter... changes) throws MoAccessException {
        FroProxy device = new FroProxy(bundleClass, "device");
        Map<String, Parameter> fro = device.fro("parameter change", froId);
        Map<String, Parameter> changed = new LinkedHashMap<String, Parameter>();
        for (Parameter parameter : changes) {
            device.check(parameter);
        }
        for (Parameter parameter : changes) {
            fro.put(parameter.getName(), parameter);
            changed.put(parameter.getName(), parameter);
        }
        MaoFroIndicationHandlerImpl.deliver(device.service, froId, new MaoFroGenericParameterChdInd(changed));
    }

    /** Device side: the FRO raises an event with an additional text. */
    public static void deviceEvent(Class bundleClass, int froId, int specificEvent, String additionalText) throws MoAccessException {
        FroProxy device = new FroProxy(bundleClass, "device");
        device.fro("event", froId);
        Map<String, Parameter> parameters = new LinkedHashMap<String, Parameter>();
        parameters.put("additionalText", new StringParameter("additionalText", additionalText));
        MaoFroIndicationHandlerImpl.deliver(device.service, froId, new MaoFroGenericEventInd(specificEvent, parameters));
    }

    private Map<String, Parameter> initialValues() {
        Map<String, Parameter> values = new HashMap<String, Parameter>();
        for (String key : INITIAL_VALUES.stringPropertyNames()) {
            if (key.startsWith(service + ".")) {
                String name = key.substring(service.length() + 1);
                String value = INITIAL_VALUES.getProperty(key);
                if (value.startsWith("int:")) {
                    values.put(name, new SignedIntParameter(name, Integer.parseInt(value.substring(4))));
                } else if (value.startsWith("string:")) {
                    values.put(name, new StringParameter(name, value.substring(7)));
                } else if (value.equals("list:")) {
                    values.put(name, new ArrayParameter(name));
                } else {
                    throw new IllegalStateException("Unknown initial value " + key + "=" + value);
                }
            }
        }
        return values;
    }

    private static Properties load() {
        Properties values = new Properties();
        InputStream in = FroProxy.class.getResourceAsStream("/fro-initial-values.properties");
        try {
            values.load(in);
            in.close();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the FROs' initial values", e);
        }
        return values;
    }
}
