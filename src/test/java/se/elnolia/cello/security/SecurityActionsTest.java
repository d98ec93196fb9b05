/*
 * Drives each Security MO action against the fake FRO proxy and asserts the exact request it
 * produces. It also checks that bad arguments are refused with a given exception and send nothing.
 * Before each test, open records the request count and opens one shared transaction. act then
 * demands exactly one new request per action and renders that request's parameters as sorted text,
 * so assertions compare plain strings. refused invokes an action by reflection in a separate
 * transaction that is always rolled back. Further tests cover FRO events reported as security
 * events and the command log's password masking.
 */
package se.elnolia.cello.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;

import se.elnolia.cello.commandlog.logcontentcontrol.InspectorRepository;
import se.elnolia.cello.commandlog.logcontentcontrol.LogContentInspector;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MaHost;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.security.mom.StructCertSpec;
import se.elnolia.cello.security.mom.StructEnrollmentData;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Security MO's actions, its FRO events and the command log's masking.
 */
public class SecurityActionsTest extends MaTestCase {
    static final Class<ValueOutOfRangeException> RANGE = ValueOutOfRangeException.class;
    /**
     * Space-separated member names for st: ACC for an account, FIVE for the smallest accepted
     * enrollment struct.
     */
    static final String ACC = "remoteHost userID password";
    static final String FIVE = "enrollmentServerURL caFingerPrint distinguishedName challengePassword rollbackTimeOut";

    /** Requests seen so far; each action must add exactly one. */
    int seen;
    /**
     * Opened fresh before each test. Tests that commit it do so themselves, and the others leave
     * it open.
     */
    Control tx;
    Coordinator c;

    @Before
    public void open() {
        // Taken before the transaction opens, so act counts only the requests this test causes.
        seen = requests().size();
        tx = begin();
        c = tx.getCoordinator();
    }

    static SecurityMo sec() throws Exception {
        return (SecurityMo) mo(SECURITY);
    }

    static String x(int n) {
        // The zero chars of a new array are replaced, so x(3) is "aaa". The tests use it for
        // length boundaries.
        return new String(new char[n]).replace('\0', 'a');
    }

    static Struct st(String names, Object... values) {
        // For example, st("a b", 1, 2) has members a=1 and b=2.
        return new StructImpl(names.split(" "), values);
    }

    static Struct[] accs(int n) {
        Struct[] list = new Struct[n];
        for (int i = 0; i < n; i++) {
            list[i] = st(ACC, "127.0.0." + (i + 1), "user", "secret");
        }
        return list;
    }

    static Struct cert(String file, String serial, String fingerprint, int category) {
        return StructCertSpec.createStruct(file, serial, fingerprint, category);
    }

    static Struct ed(String dn, String pw, int rollback, int mode, int key, String caDn) {
        // The URL and fingerprint are fixed, so only the other six members vary between callers.
        return StructEnrollmentData.createStruct("AB:CD", "http://127.0.0.1/scep", dn, pw, rollback, mode, key, caDn);
    }

    static String utc(long millis) {
        // Produces yyyyMMddHHmmss in UTC, the form the startTime checks use.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    static String s(Parameter p) {
        return ((StringParameter) p).getValue();
    }

    /** name=value, or name[members] with a struct's members sorted by name and an array's in order. */
    static String text(Parameter p) {
        if (p instanceof StringParameter) {
            return p.getName() + "=" + s(p);
        }
        if (p instanceof SignedIntParameter) {
            return p.getName() + "=" + ((SignedIntParameter) p).getValue();
        }
        // Struct parameters also reach this ArrayParameter cast, so size and get serve both.
        // Members are sorted only for structs, so member order never matters while array order
        // does. For example, a struct with b=1 and a=x gives "name[a=x, b=1]".
        ArrayParameter a = (ArrayParameter) p;
        List<String> members = new ArrayList<String>();
        for (int i = 0; i < a.size(); i++) {
            members.add(text(a.get(i)));
        }
        if (p instanceof StructParameter) {
            Collections.sort(members);
        }
        return p.getName() + members;
    }

    /** The one new request must be the action on Security FRO 1; its parameters as text, sorted by name. */
    String act(int code) {
        // The pre-increment keeps seen in step, so the next act checks only the requests after
        // this one.
        assertEquals(++seen, requests().size());
        FroProxy.Request r = lastRequest();
        // For example "IPOM_VLSMI_SERVICE action 1 12" for certificate enrollment.
        assertEquals("IPOM_VLSMI_SERVICE action 1 " + code, r.service + " " + r.kind + " " + r.froId + " " + r.action);
        List<String> params = new ArrayList<String>();
        for (Parameter p : r.parameters) {
            params.add(text(p));
        }
        // Sorting makes the result independent of parameter order, and List.toString adds the
        // brackets.
        Collections.sort(params);
        return params.toString();
    }

    /** Runs the action in its own transaction: it must throw the type and send nothing to any FRO. */
    static Exception refused(Class<? extends Exception> type, String action, Object... args) throws Exception {
        int before = requests().size();
        Control own = begin();
        // The coordinator is appended as the last argument, as every action here takes it last.
        Object[] all = Arrays.copyOf(args, args.length + 1);
        all[args.length] = own.getCoordinator();
        Exception thrown = null;
        // Matches by name only. Only InvocationTargetException is caught, so thrown holds the
        // action's own exception.
        for (Method m : SecurityMo.class.getMethods()) {
            if (m.getName().equals(action)) {
                try {
                    m.invoke(sec(), all);
                } catch (InvocationTargetException e) {
                    thrown = (Exception) e.getCause();
                }
            }
        }
        // Rolled back before the assertions, so the transaction is closed even when one of them
        // fails.
        own.getTerminator().rollback();
        String call = action + Arrays.deepToString(args);
        // A call that returns normally leaves thrown null and fails here.
        assertNotNull(call + " was not refused", thrown);
        assertEquals(call + ": " + thrown, type, thrown.getClass());
        assertEquals(call, before, requests().size());
        return thrown;
    }

    static void badAccount(Class<? extends Exception> type, Struct account) throws Exception {
        // A one-element list, so only that account's fields are under test.
        refused(type, "actionInstallUserDefProfilesFile", new Struct[] { account }, "p.xml");
    }

    static void badSpec(Class<? extends Exception> type, Struct spec) throws Exception {
        // Start time "0", duration 5 and one valid account, so only the spec varies.
        refused(type, "actionInstallTrustedCertificates", new Struct[] { spec }, "0", 5, accs(1));
    }

    @Test
    public void j5AddAndRemoveAaServersThenSendTheListReadBack() throws Exception {
        ArrayParameter list = new ArrayParameter("aAServerIPAddressList");
        for (String address : new String[] { "127.0.0.9", "", "host-z" }) {
            list.add(new StringParameter("aAServerIpAddress", address));
        }
        // Seeds the FRO's current list, including an empty entry, before the actions run.
        FroProxy.deviceChange(ipom_vlsmi.class, 1, list);
        int sent = avcs().size();
        sec().actionAddAAServerAddresses(new String[] { "127.0.0.1", "host-a", "127.0.0.1" }, c);
        assertEquals("[aAServerIPAddressList[aAServerIpAddress=127.0.0.1, aAServerIpAddress=host-a]]", act(1));
        // Removal sends an address that add refuses, as the last line of this test shows.
        sec().actionRemoveAAServerAddresses(new String[] { "127.0.0.9", "not a host!" }, c);
        assertEquals("[aAServerIPAddressList[aAServerIpAddress=127.0.0.9, aAServerIpAddress=not a host!]]", act(2));
        assertEquals(sent, avcs().size());
        tx.getTerminator().commit();
        assertEquals(sent + 2, avcs().size());
        String[][] lists = { { "127.0.0.9", "host-z", "127.0.0.1", "host-a" }, { "host-z", "127.0.0.1", "host-a" } };
        for (int i = 0; i < 2; i++) {
            assertEquals(SECURITY, avcs().get(sent + i).dn);
            assertArrayEquals(lists[i], (String[]) avcs().get(sent + i).get("aAServerIPAddressList"));
        }
        // The (Object) cast keeps the String[] as one argument instead of spreading it over the
        // varargs.
        refused(IpFormatException.class, "actionAddAAServerAddresses", (Object) new String[] { "host-a", "not a host!" });
    }

    @Test
    public void j6InstallLocalAaDatabaseAndTrustedCertificatesAndCancel() throws Exception {
        String acc = "accountInfoList[accountInfo[password=secret, remoteHost=127.0.0.1, userID=user]]";
        sec().actionInstallLocalAADatabase("authn.xml", "authz.xml", "0", 5, accs(1), c);
        // Parameters sort by name, so accountInfoList comes first.
        assertEquals("[" + acc + ", authenticationFileName=authn.xml, authorizationFileName=authz.xml, duration=5, startTime=0]", act(3));
        // About one year ahead, so the start time is safely in the future.
        String later = utc(System.currentTimeMillis() + 365L * 24 * 3600 * 1000);
        sec().actionInstallTrustedCertificates(new Struct[] { cert("certs.pem", "01", "AB:CD", 0) }, later, 600, accs(1), c);
        assertEquals("[" + acc + ", certSpecList[certSpec[category=0, fileName=certs.pem, fingerprint=AB:CD, serialNumberSpec=01]]"
                + ", duration=600, startTime=" + later + "]", act(4));
        sec().actionCancelInstallLocalAADatabase(c);
        // The cancel actions carry no parameters.
        assertEquals("[]", act(9));
        sec().actionCancelInstallTrustedCertificates(c);
        assertEquals("[]", act(10));
        tx.getTerminator().commit();

        // Empty file names are refused, and so are durations 4 and 601, while 5 and 600 pass
        // above.
        refused(RANGE, "actionInstallLocalAADatabase", "", "authz.xml", "0", 5, accs(1));
        refused(RANGE, "actionInstallLocalAADatabase", "authn.xml", "", "0", 5, accs(1));
        for (int duration : new int[] { 4, 601 }) {
            refused(RANGE, "actionInstallLocalAADatabase", "authn.xml", "authz.xml", "0", duration, accs(1));
            refused(RANGE, "actionInstallTrustedCertificates", new Struct[] { cert("c", "01", "", 0) }, "0", duration, accs(1));
        }
    }

    @Test
    public void j7RemoveTrustedCertificate() throws Exception {
        sec().actionRemoveTrustedCert("01AB", "C", 0, c);
        assertEquals("[category=0, issuer=C, serialNumber=01AB]", act(15));
        sec().actionRemoveTrustedCert("01AB", x(512), 6, c);
        act(15);
        assertEquals(x(512), s(lastRequest().get("issuer")));
        // Categories 0 and 6 pass, but -1 and 7 do not. An issuer of 512 characters passes, but an
        // empty one or one of 513 does not. A 65-character serial number fails with a different
        // exception type.
        refused(RANGE, "actionRemoveTrustedCert", "01AB", "C", -1);
        refused(RANGE, "actionRemoveTrustedCert", "01AB", "C", 7);
        refused(RANGE, "actionRemoveTrustedCert", "01AB", "", 0);
        refused(RANGE, "actionRemoveTrustedCert", "01AB", x(513), 0);
        refused(IllegalParameterValueException.class, "actionRemoveTrustedCert", x(65), "C", 0);
    }

    @Test
    public void j8SecurityLevel3SetCancelAndAdapt() throws Exception {
        sec().actionSetSecurityLevel3(5, c);
        // Timeouts 5 and 300 pass, and 4 and 301 are refused below.
        assertEquals("[timeout=5]", act(6));
        sec().actionSetSecurityLevel3(300, c);
        assertEquals("[timeout=300]", act(6));
        sec().actionCancelSetSecurityLevel3(c);
        assertEquals("[]", act(11));
        sec().actionAdaptSecurityLevel(c);
        assertEquals("[]", act(7));
        refused(RANGE, "actionSetSecurityLevel3", 4);
        refused(RANGE, "actionSetSecurityLevel3", 301);
        try {
            // A null coordinator is refused before any request is sent.
            sec().actionAdaptSecurityLevel(null);
            fail("an action without a transaction");
        } catch (TransactionRequiredException e) {
            assertEquals(seen, requests().size());
        }
    }

    @Test
    public void j9CertEnrollmentWithFiveAndEightMembersCancelAndConfirm() throws Exception {
        sec().actionInitCertEnrollment(st(FIVE, "http://127.0.0.1/scep", "AB:CD", "CN=node", "pw", 10), c);
        // The five-member struct goes out with the three missing members filled: an empty CA DN,
        // mode 0 and key length 0.
        assertEquals("[enrollmentData[caFingerPrint=AB:CD, certificateAuthorityDn=, challengePassword=pw, distinguishedName=CN=node"
                + ", enrollmentMode=0, enrollmentServerURL=http://127.0.0.1/scep, keyLength=0, rollbackTimeOut=10]]", act(12));
        sec().actionInitCertEnrollment(ed("CN=node", "pw", 240, 4, 2, "CN=ca"), c);
        assertEquals("[enrollmentData[caFingerPrint=AB:CD, certificateAuthorityDn=CN=ca, challengePassword=pw, distinguishedName=CN=node"
                + ", enrollmentMode=4, enrollmentServerURL=http://127.0.0.1/scep, keyLength=2, rollbackTimeOut=240]]", act(12));
        sec().actionCancelCertEnrollment(c);
        assertEquals("[]", act(13));
        sec().actionConfirmNewCreds(c);
        assertEquals("[]", act(14));
    }

    @Test
    public void j10UserDefinedProfiles() throws Exception {
        sec().actionInstallUserDefProfilesFile(accs(1), "profiles.xml", c);
        assertEquals("[accountInfoList[accountInfo[password=secret, remoteHost=127.0.0.1, userID=user]], fileName=profiles.xml]", act(16));
        sec().actionRemoveUserDefProfilesFile(c);
        assertEquals("[]", act(17));
        sec().actionActivateUserDefProfiles(c);
        assertEquals("[]", act(18));
        sec().actionDeactivateUserDefProfiles(c);
        assertEquals("[]", act(19));
        // A 256-character file name is refused as an illegal parameter value.
        refused(IllegalParameterValueException.class, "actionInstallUserDefProfilesFile", accs(1), x(256));
    }

    @Test
    public void j11UnlockUserAndClearAuthorizationCache() throws Exception {
        sec().actionUnlockUser("a", c);
        // User names of 1 and 32 characters pass, but empty and 33 characters are refused.
        assertEquals("[unlockUser_userName=a]", act(20));
        sec().actionUnlockUser(x(32), c);
        assertEquals("[unlockUser_userName=" + x(32) + "]", act(20));
        sec().actionClearAuthorizationCache(c);
        assertEquals("[]", act(5));
        refused(RANGE, "actionUnlockUser", "");
        refused(RANGE, "actionUnlockUser", x(33));
    }

    @Test
    public void j12DeviceEventsAreReportedAsSecurityEvents() throws Exception {
        // Each pair maps a device event code to the reported event number, and the texts follow
        // the same order. For example, code 4 with "text 0" is reported as "Event 7 (Download of
        // Local AA Database completed) on <Security DN>: text 0".
        int[][] events = { { 4, 7 }, { 5, 9 }, { 8, 10 }, { 11, 26 }, { 12, 27 }, { 13, 28 }, { 14, 125 }, { 15, 127 },
                { 16, 126 }, { 17, 128 } };
        String[] texts = { "Download of Local AA Database completed", "Download of Trusted Certificates completed",
                "Download of Trusted Certificates failed", "Node Credentials expiring", "Node Credentials installed",
                "Node Credentials rolled back", "Trusted Certificate Fault info", "Certificate Fault info",
                "Cert OK without revocation check", "CRL Download Failure" };
        List<String> reported = AlarmManager.getReporter().reported;
        int before = reported.size();
        List<String> expected = new ArrayList<String>();
        for (int i = 0; i < events.length; i++) {
            FroProxy.deviceEvent(ipom_vlsmi.class, 1, events[i][0], "text " + i);
            expected.add("Event " + events[i][1] + " (" + texts[i] + ") on " + SECURITY + ": text " + i);
        }
        // Code 1 is not in the table, and the list comparison shows it adds no report.
        FroProxy.deviceEvent(ipom_vlsmi.class, 1, 1, "only traced");
        assertEquals(expected, reported.subList(before, reported.size()));
    }

    @Test
    public void j14CommandLogMasksPasswords() throws Exception {
        LogContentInspector inspector = ((InspectorRepository) MaHost.context().getService(InspectorRepository.class))
                .getInspector("Security");
        // The inspector registered for Security is the Security MO itself.
        assertSame(sec(), inspector);
        Struct[] two = { st(ACC, "127.0.0.1", "admin", "secret"), st(ACC, "host-a", "ops", "hidden") };
        Object[][] calls = { { "installLocalAADatabase", "authn.xml", "authz.xml", "0", 5, two },
                { "installTrustedCertificates", new Struct[0], "0", 5, two }, { "installUserDefProfilesFile", two, "p.xml" } };
        for (Object[] call : calls) {
            Object[] params = Arrays.copyOfRange(call, 1, call.length);
            // A clone is passed so that params keeps the original values to compare against.
            Object[] logged = inspector.hideHazardousActionParameters((String) call[0], params.clone());
            // indexOf uses equals, which for arrays finds this same instance.
            int at = Arrays.asList(params).indexOf(two);
            List<String> masked = new ArrayList<String>();
            for (Struct account : (Struct[]) logged[at]) {
                masked.add(account.size() + " " + account.getValue("remoteHost") + " " + account.getValue("userID") + " "
                        + account.getValue("password"));
            }
            // Each account keeps its three members, with only the password replaced by *****.
            assertEquals(call[0].toString(), Arrays.asList("3 127.0.0.1 admin *****", "3 host-a ops *****"), masked);
            // With the original list put back, the whole logged array must equal the input, so
            // nothing but the passwords changed.
            logged[at] = two;
            assertArrayEquals(params, logged);
        }
        Struct enrollment = ed("CN=node", "pw", 10, 0, 0, "");
        Struct logged = (Struct) inspector.hideHazardousActionParameters("initCertEnrollment", new Object[] { enrollment })[0];
        assertArrayEquals(enrollment.getNames(), logged.getNames());
        for (String name : enrollment.getNames()) {
            // Only challengePassword is masked in enrollment data.
            assertEquals(name, name.equals("challengePassword") ? "*****" : enrollment.getValue(name), logged.getValue(name));
        }
        // An action with nothing to hide returns null.
        assertNull(inspector.hideHazardousActionParameters("unlockUser", new Object[] { "admin" }));
    }

    @Test
    public void startTimeIsZeroOrAValidFutureUtcTime() throws Exception {
        // The leap days 2096-02-29 and 2400-02-29 are accepted.
        for (String time : new String[] { "20960229235959", "24000229000000" }) {
            sec().actionInstallLocalAADatabase("authn.xml", "authz.xml", time, 5, accs(1), c);
            act(3);
            assertEquals(time, s(lastRequest().get("startTime")));
        }
        String yesterday = utc(System.currentTimeMillis() - 24L * 3600 * 1000);
        // Refused: a past time, too few digits, a non-digit, month 13 and month 0, day 0 and day
        // 32, 30 February 2096, 29 February 2100 (a century that is not a leap year), hour 24,
        // minute 60 and second 60.
        for (String time : new String[] { yesterday, "1", "2097010100000", "2097010100000a", "20971301000000", "20970001000000",
                "20970100000000", "20970132000000", "20960230000000", "21000229000000", "20970101240000", "20970101006000", "20970101000060" }) {
            Exception e = refused(IllegalAttributeValueException.class, "actionInstallLocalAADatabase", "authn.xml",
                    "authz.xml", time, 5, accs(1));
            // Each message begins with "startTime ", naming the field.
            assertTrue(time + ": " + e.getMessage(), e.getMessage().startsWith("startTime "));
        }
        refused(IllegalAttributeValueException.class, "actionInstallTrustedCertificates",
                new Struct[] { cert("c", "01", "", 0) }, yesterday, 5, accs(1));
    }

    @Test
    public void accountInfoListHoldsOneToTenValidAccounts() throws Exception {
        Struct[] ten = accs(10);
        // Boundary account: an IPv6 host, a 21-character user and a 21-character password holding
        // a tilde and a space.
        ten[0] = st(ACC, "::1", x(21), "~ " + x(19));
        ten[1] = st(ACC, "host-a.example", "u", "p");
        sec().actionInstallUserDefProfilesFile(ten, "p.xml", c);
        act(16);
        ArrayParameter list = (ArrayParameter) lastRequest().get("accountInfoList");
        assertEquals(10, list.size());
        assertEquals("accountInfo[password=~ " + x(19) + ", remoteHost=::1, userID=" + x(21) + "]", text(list.get(0)));
        assertEquals("accountInfo[password=p, remoteHost=host-a.example, userID=u]", text(list.get(1)));

        // Lists of 0 or 11 accounts are refused, while lists of 1 and 10 pass.
        refused(RANGE, "actionInstallUserDefProfilesFile", new Struct[0], "p.xml");
        refused(RANGE, "actionInstallUserDefProfilesFile", accs(11), "p.xml");
        // Missing or extra members, an empty or 22-character user or password, and a tab in the
        // password are out of range, and a bad host is an IP format error. A number or null where
        // a string belongs is the wrong type.
        badAccount(RANGE, st("remoteHost userID", "127.0.0.1", "u"));
        badAccount(RANGE, st(ACC + " extra", "127.0.0.1", "u", "p", "x"));
        badAccount(IpFormatException.class, st(ACC, "bad host!", "u", "p"));
        badAccount(RANGE, st(ACC, "127.0.0.1", "", "p"));
        badAccount(RANGE, st(ACC, "127.0.0.1", x(22), "p"));
        badAccount(RANGE, st(ACC, "127.0.0.1", "u", ""));
        badAccount(RANGE, st(ACC, "127.0.0.1", "u", x(22)));
        badAccount(RANGE, st(ACC, "127.0.0.1", "u", "pa\tss"));
        badAccount(WrongAttributeTypeException.class, st(ACC, "127.0.0.1", 7, "p"));
        badAccount(WrongAttributeTypeException.class, st(ACC, null, "u", "p"));
    }

    @Test
    public void certSpecHasFourValidMembers() throws Exception {
        // Limits that pass: an empty file name and fingerprint, a 1-character serial and category
        // 6, then a 255-character file name, a 64-character serial, a 127-character fingerprint
        // and category 0.
        sec().actionInstallTrustedCertificates(new Struct[] { cert("", "1", "", 6), cert(x(255), x(64), x(127), 0) }, "0", 5,
                accs(1), c);
        act(4);
        ArrayParameter list = (ArrayParameter) lastRequest().get("certSpecList");
        assertEquals("certSpec[category=6, fileName=, fingerprint=, serialNumberSpec=1]", text(list.get(0)));
        assertEquals(2, list.size());

        // An empty list is refused, and so is each spec below that has a wrong member count, a
        // category of 7 or -1, or an empty or too-long field. A string category is the wrong type.
        refused(RANGE, "actionInstallTrustedCertificates", new Struct[0], "0", 5, accs(1));
        badSpec(RANGE, st("fileName serialNumber category", "c", "01", 0));
        badSpec(RANGE, st("fileName serialNumber fingerprint category extra", "c", "01", "", 0, "x"));
        badSpec(RANGE, cert("c", "01", "", 7));
        badSpec(RANGE, cert("c", "01", "", -1));
        badSpec(RANGE, cert("c", "", "", 0));
        badSpec(RANGE, cert("c", x(65), "", 0));
        badSpec(RANGE, cert(x(256), "01", "", 0));
        badSpec(RANGE, cert("c", "01", x(128), 0));
        badSpec(WrongAttributeTypeException.class, st("fileName serialNumber fingerprint category", "c", "01", "", "0"));
    }

    @Test
    public void enrollmentDataHasFiveToEightValidMembers() throws Exception {
        // A 511-character DN and CA DN, a 21-character password and rollback 0 pass.
        sec().actionInitCertEnrollment(ed(x(511), x(21), 0, 0, 0, x(511)), c);
        act(12);
        StructParameter sent = (StructParameter) lastRequest().get("enrollmentData");
        assertEquals(x(511), s(sent.get("distinguishedName")));
        assertEquals(x(21), s(sent.get("challengePassword")));

        String init = "actionInitCertEnrollment";
        // Out of range: four or nine members, an empty DN, a 22-character password or one with a
        // newline, rollback 241, mode 5, key length 3, and a 512-character CA DN. Strings where
        // integers belong are the wrong type.
        refused(RANGE, init, st("enrollmentServerURL caFingerPrint distinguishedName challengePassword", "u", "f", "CN=n", "p"));
        refused(RANGE, init, st(FIVE + " keyLength enrollmentMode certificateAuthorityDn extra", "u", "f", "CN=n", "p", 10, 0, 0,
                "", "x"));
        refused(RANGE, init, ed("", "pw", 10, 0, 0, ""));
        refused(RANGE, init, ed("CN=n", x(22), 10, 0, 0, ""));
        refused(RANGE, init, ed("CN=n", "p\nw", 10, 0, 0, ""));
        refused(RANGE, init, ed("CN=n", "pw", 241, 0, 0, ""));
        refused(RANGE, init, ed("CN=n", "pw", 10, 5, 0, ""));
        refused(RANGE, init, ed("CN=n", "pw", 10, 0, 3, ""));
        refused(RANGE, init, ed("CN=n", "pw", 10, 0, 0, x(512)));
        refused(WrongAttributeTypeException.class, init, st(FIVE + " keyLength", "u", "f", "CN=n", "p", 10, "1"));
        refused(WrongAttributeTypeException.class, init, st(FIVE, "u", "f", "CN=n", "p", "10"));
    }

    @Test
    public void atMostTenDistinctAaServerAddresses() throws Exception {
        String[] eleven = new String[11];
        for (int i = 0; i < 11; i++) {
            eleven[i] = "127.0.0." + (i + 1);
        }
        String[] tenAndRepeat = eleven.clone();
        // Ten distinct addresses plus a repeat of the first. The repeat is dropped, so 11 entries
        // send 10 and pass.
        tenAndRepeat[10] = eleven[0];
        sec().actionAddAAServerAddresses(tenAndRepeat, c);
        act(1);
        assertEquals(10, ((ArrayParameter) lastRequest().get("aAServerIPAddressList")).size());
        sec().actionRemoveAAServerAddresses(tenAndRepeat, c);
        act(2);
        assertEquals(10, ((ArrayParameter) lastRequest().get("aAServerIPAddressList")).size());
        // Eleven distinct addresses are refused for both add and remove.
        refused(RANGE, "actionAddAAServerAddresses", (Object) eleven);
        refused(RANGE, "actionRemoveAAServerAddresses", (Object) eleven);
    }
}
