/*
 * Tests the RealTimeSecLog MO against the fake FRO proxy. Start must create FRO 2, and reads must
 * come from it. Attribute sets and the add and delete server actions must each send exactly one
 * request, and a set must raise its AVC only on commit. Changes reported by the FRO must become
 * AVCs, and bad addresses and values must be refused before any request goes out. The helpers read
 * and write in their own committed transactions, turn recorded parameters back into values, and
 * check refusals by comparing the request count before and after.
 */
package se.elnolia.cello.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static se.elnolia.cello.security.mom.StructServerConfig.createStruct;

import java.util.Arrays;

import org.junit.Test;

import se.elnolia.cello.mao.ActionNotAllowedException;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Control;

public class RealTimeSecLogTest extends MaTestCase {
    /**
     * Two valid servers shared by the tests: names a and b, protocols 0 and 1, an IPv4 address
     * with a port and a bracketed IPv6 address with a port.
     */
    private static final Struct A = createStruct("a", 0, "127.0.0.1:6514");
    private static final Struct B = createStruct("b", 1, "[::1]:514");

    private static RealTimeSecLogMo rtsel() throws Exception {
        return (RealTimeSecLogMo) mo(RTSEL);
    }

    /**
     * A fresh transaction is committed after the read, so the values are the ones visible after
     * every earlier commit.
     */
    private static Object[] read(String... names) throws Exception {
        Control t = begin();
        Object[] values = mo(RTSEL).getAttributes(names, t.getCoordinator());
        t.getTerminator().commit();
        return values;
    }

    /**
     * Replaces the whole server list as one attribute value and commits it.
     */
    private static void setServers(Struct... servers) throws Exception {
        Control t = begin();
        mo(RTSEL).setAttribute("extServerListConfig", servers, t.getCoordinator());
        t.getTerminator().commit();
    }

    /** The value a scalar parameter carries, or the server a struct parameter carries. */
    private static Object value(Parameter p) {
        if (p instanceof SignedIntParameter) {
            return ((SignedIntParameter) p).getValue();
        }
        if (p instanceof StringParameter) {
            return ((StringParameter) p).getValue();
        }
        StructParameter s = (StructParameter) p;
        String e = s.getName() + "_";
        return createStruct((String) value(s.get(e + "serverName")), (Integer) value(s.get(e + "extServProtocol")),
                (String) value(s.get(e + "extServerAddress")));
    }

    /** Setting the name/value pairs together throws exactly that type, and nothing reaches the FRO. */
    private static void refused(Class<?> type, Object... pairs) throws Exception {
        // The count is taken first so that a refusal which still sent a request is caught. The
        // transaction is rolled back whichever exception arrives.
        int sent = requests().size();
        Control t = begin();
        try {
            setPairs(mo(RTSEL), t.getCoordinator(), pairs);
            fail(Arrays.deepToString(pairs) + " accepted");
        } catch (MoAccessException e) {
            // Exact class comparison, so a subclass of the expected exception fails the test.
            assertEquals(Arrays.deepToString(pairs), type, e.getClass());
        }
        t.getTerminator().rollback();
        assertEquals(sent, requests().size());
    }

    @Test
    public void startCreatesTheFroWithDefaultsAndEveryAttributeReadsFromIt() throws Exception {
        // The first recorded request comes from startMa, before the test body runs.
        FroProxy.Request create = requests().get(0);
        // Concatenation yields "IPOM_RTSELMI_SERVICE_NAME create2", which checks the service, the
        // kind and the FRO id in one assertion.
        assertEquals("IPOM_RTSELMI_SERVICE_NAME " + "create" + 2, create.service + " " + create.kind + create.froId);
        // FRO 1 lacks the create parameters, so these reads can only come from FRO 2.
        assertArrayEquals(new Object[] { "1", "", new Struct[0], 0, 0, "", 10, new Struct[0],
                RealTimeSecLogMo.EXT_SERVER_APP_NAME_DEFAULT, 7 },
                read("RealTimeSecLogId", "userLabel", "extServerListConfig", "featureState", "licenseState", "status",
                        "connAttemptTimeOut", "extServerListInfo", "extServerAppName", "extServerLogLevel"));

        // Delete must be refused. The request count then stays at 1, the create, so a refused
        // delete sends nothing.
        Control t = begin();
        try {
            mo(RTSEL).delete(t.getCoordinator());
            fail("RealTimeSecLog=1 deleted");
        } catch (UndeletableMoException e) {
        }
        t.getTerminator().rollback();
        assertEquals(1, requests().size());
        // The MO still resolves after the rolled-back delete.
        assertEquals(RTSEL, mo(RTSEL).getLocalDistinguishedName());
    }

    @Test
    public void setSendsOneSetRequestReadsBackAndSendsAvcsOnCommit() throws Exception {
        String[] names = { "extServerListConfig", "featureState", "connAttemptTimeOut", "extServerAppName",
                "extServerLogLevel" };
        Object[] values = { new Struct[] { A, B }, 1, 3600, "seclog", 0 };
        Control t = begin();
        mo(RTSEL).setAttributes(names, values, t.getCoordinator());
        FroProxy.Request set = lastRequest();
        // Yields "set25": a set request on FRO 2 with one parameter per attribute written.
        assertEquals("set" + 2 + 5, set.kind + set.froId + set.parameters.size());
        // The list travels as an array of struct parameters, each named
        // extServerListConfigElement.
        ArrayParameter list = (ArrayParameter) set.get("extServerListConfig");
        assertEquals(2, list.size());
        assertEquals("extServerListConfigElement", list.get(0).getName());
        assertEquals(A, value(list.get(0)));
        assertEquals(B, value(list.get(1)));
        // Starts at 1 because index 0 is the server list, which is checked element by element
        // above.
        for (int i = 1; i < names.length; i++) {
            assertEquals(names[i], values[i], value(set.get(names[i])));
        }
        // No AVC before commit.
        assertTrue(avcs().isEmpty());
        t.getTerminator().commit();

        // Commit produces one AVC that carries all five names and values in the order they were
        // set.
        assertEquals(1, avcs().size());
        NotificationSender.Avc avc = avcs().get(0);
        assertEquals(RTSEL, avc.dn);
        assertArrayEquals(names, avc.names);
        assertArrayEquals(values, avc.values);
        assertArrayEquals(values, read(names));
    }

    @Test
    public void addExternalServerSendsOnlyTheNewServerAndTheFroAddsItWhileLessThanTwo() throws Exception {
        // Server a is stored and committed first.
        setServers(A);
        int sent = requests().size();
        Control t = begin();
        try {
            // A second server named a is refused with ValueOutOfRangeException, so names must be
            // unique. The transaction stays usable for the next call.
            rtsel().actionAddExternalServer(createStruct("a", 1, "localhost"), t.getCoordinator());
            fail("second server a added");
        } catch (ValueOutOfRangeException e) {
        }
        rtsel().actionAddExternalServer(B, t.getCoordinator());
        t.getTerminator().commit();
        FroProxy.Request add = lastRequest();
        assertEquals(sent + 1, requests().size());
        // Yields "action21011": an action on FRO 2 with action code 101 and a single parameter.
        assertEquals("action" + 2 + 101 + 1, add.kind + add.froId + add.action + add.parameters.size());
        // Only the new server is sent, not the whole list.
        assertEquals(B, value(add.get("extServerListConfigElement")));
        // After commit the list reads back as a then b.
        assertArrayEquals(new Struct[] { A, B }, (Struct[]) read("extServerListConfig")[0]);

        sent = requests().size();
        t = begin();
        // With two servers stored, a third is refused with MaxNumberExceededException, and the
        // count check shows that no request was sent.
        try {
            rtsel().actionAddExternalServer(createStruct("c", 0, "localhost"), t.getCoordinator());
            fail("third server added");
        } catch (MaxNumberExceededException e) {
        }
        t.getTerminator().rollback();
        assertEquals(sent, requests().size());
    }

    @Test
    public void deleteExternalServerSendsTheNameAndRefusesAnUnknownOne() throws Exception {
        setServers(A, B);
        int sent = requests().size();
        Control t = begin();
        rtsel().actionDeleteExternalServer("a", t.getCoordinator());
        FroProxy.Request delete = lastRequest();
        assertEquals(sent + 1, requests().size());
        // Yields "action21021": action code 102 with one parameter.
        assertEquals("action" + 2 + 102 + 1, delete.kind + delete.froId + delete.action + delete.parameters.size());
        // Only the server name is sent, under the struct member's prefixed name.
        assertEquals("a", value(delete.get("extServerListConfigElement_serverName")));
        try {
            // An unknown name is refused with ActionNotAllowedException. The count after commit
            // shows that it sent nothing.
            rtsel().actionDeleteExternalServer("c", t.getCoordinator());
            fail("unknown server c deleted");
        } catch (ActionNotAllowedException e) {
        }
        t.getTerminator().commit();
        assertEquals(sent + 1, requests().size());
    }

    @Test
    public void froChangesOfServerListAndLicenseStateBecomeAvcs() throws Exception {
        // The MO listens to its own FRO 2 only.
        FroProxy.deviceChange(ipom_rtsel_mi.class, 1, new SignedIntParameter("licenseState", 1));
        assertTrue(avcs().isEmpty());

        // Builds by hand the parameter shape a device sends, with member names prefixed by the
        // element name and an underscore.
        ArrayParameter list = new ArrayParameter("extServerListConfig");
        StructParameter server = new StructParameter("extServerListConfigElement");
        server.add(new StringParameter("extServerListConfigElement_serverName", "a"));
        server.add(new SignedIntParameter("extServerListConfigElement_extServProtocol", 0));
        server.add(new StringParameter("extServerListConfigElement_extServerAddress", "127.0.0.1:6514"));
        list.add(server);
        ArrayParameter infos = new ArrayParameter("extServerListInfo");
        StructParameter info = new StructParameter("extServerListInfoElement");
        info.add(new StringParameter("extServerListInfoElement_serverName", "a"));
        infos.add(info);
        // One change on FRO 2 carries the server list, licenseState and the info list together.
        FroProxy.deviceChange(ipom_rtsel_mi.class, 2, list, new SignedIntParameter("licenseState", 1), infos);
        assertEquals(1, avcs().size());
        NotificationSender.Avc avc = avcs().get(0);
        assertEquals(RTSEL, avc.dn);
        // Only two names appear in the AVC: extServerListInfo is left out of it, although the read
        // below shows it is still stored.
        assertEquals(2, avc.names.length);
        assertArrayEquals(new Struct[] { A }, (Struct[]) avc.get("extServerListConfig"));
        assertEquals(1, avc.get("licenseState"));
        // The info struct reads back with only the serverName member the FRO sent.
        assertArrayEquals(new Object[] { new Struct[] { A }, 1,
                new Struct[] { new StructImpl(new String[] { "serverName" }, new Object[] { "a" }) } },
                read("extServerListConfig", "licenseState", "extServerListInfo"));
    }

    @Test
    public void checkServerAddressAcceptsEachFormAndRefusesMalformedOnes() throws Exception {
        // Each accepted form: empty, IPv4 with a port, bracketed IPv6 with a port, bare IPv6, a
        // host name, and a host name with a port.
        for (String ok : new String[] { "", "127.0.0.1:6514", "[::1]:514", "::1", "localhost", "log.example.com:514" }) {
            RealTimeSecLogMoImpl.checkServerAddress(ok);
        }
        // Each row pairs an input with the exact exception class expected. Only ::1::2 fails as an
        // IP format error. The others fail as illegal values: brackets without a port, unbalanced
        // brackets, port 99999, and an octet of 300.
        Object[][] bad = { { "[::1]", IllegalAttributeValueException.class },
                { "[::1", IllegalAttributeValueException.class }, { "[::1]:99999", IllegalAttributeValueException.class },
                { "::1]", IllegalAttributeValueException.class }, { "::1::2", IpFormatException.class },
                { "300.1.1.1", IllegalAttributeValueException.class },
                { "host:99999", IllegalAttributeValueException.class } };
        for (Object[] b : bad) {
            try {
                RealTimeSecLogMoImpl.checkServerAddress((String) b[0]);
                fail(b[0] + " accepted");
            } catch (MoAccessException e) {
                assertEquals((String) b[0], b[1], e.getClass());
            }
        }
    }

    @Test
    public void setRefusesBadServerListsAndValuesAndSendsNothing() throws Exception {
        // Three servers exceed the limit, and a duplicate name is out of range.
        refused(MaxNumberExceededException.class, "extServerListConfig",
                new Struct[] { A, B, createStruct("c", 0, "localhost") });
        refused(ValueOutOfRangeException.class, "extServerListConfig",
                new Struct[] { A, createStruct("a", 1, "localhost") });
        // A bracketed address without a port is an illegal value, and protocol 2 is out of range.
        refused(IllegalAttributeValueException.class, "extServerListConfig", new Struct[] { createStruct("a", 0, "[::1]") });
        refused(ValueOutOfRangeException.class, "extServerListConfig", new Struct[] { createStruct("a", 2, "localhost") });
        // A single Struct where an array is expected is the wrong type.
        refused(WrongAttributeTypeException.class, "extServerListConfig", A);
        // featureState 2 is refused.
        refused(ValueOutOfRangeException.class, "featureState", 2);
        // A valid featureState set together with a bad connAttemptTimeOut still refuses the whole
        // call and sends nothing.
        refused(ValueOutOfRangeException.class, "featureState", 1, "connAttemptTimeOut", 9);
        // connAttemptTimeOut accepts 10 and 3600 in the tests above, but not 9 or 3601.
        // extServerLogLevel accepts 0 and 7, but not 8 or a string.
        refused(ValueOutOfRangeException.class, "connAttemptTimeOut", 3601);
        refused(ValueOutOfRangeException.class, "extServerLogLevel", 8);
        refused(WrongAttributeTypeException.class, "extServerLogLevel", "7");
        // Setting the read-only attributes licenseState, status and extServerListInfo is reported
        // as NoSuchAttributeException.
        refused(NoSuchAttributeException.class, "licenseState", 1);
        refused(NoSuchAttributeException.class, "status", "up");
        refused(NoSuchAttributeException.class, "extServerListInfo", new Struct[0]);
    }
}
