/*
 * Tests the Ssh and Tls managed objects against simulated FROs. Device changes become AVCs and MO
 * reads, and each setAttributes call becomes one FRO set request whose AVC waits for commit. NAT
 * mode, switched on by a system property, returns fixed values instead of device data. The tests
 * also cover range, type and name checks, where every refusal must leave the request log
 * unchanged, and the auto-create of both singletons. The helpers at the end build FRO list and
 * cipher parameters and read them back. They also turn an exception into its class, so one
 * assertion can name the expected refusal.
 */
package se.elnolia.cello.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MaHost;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.security.mom.StructCipher;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;

public class SshTlsTest extends MaTestCase {
    /**
     * Service names that sentSet() and the auto-create test match requests against.
     */
    static final String SSH_SERVICE = "IPOM_SSHMI_SERVICE_NAME";
    static final String TLS_SERVICE = "IPOM_TLSMI_SERVICE_NAME";

    @Test
    public void sshReadsWritesAndReportsFroChanges() throws Exception {
        String[] names = { "selectedCipher", "selectedKeyExchange", "selectedMac", "supportedCipher", "supportedKeyExchange",
                "supportedMac", "idleSessionTimeout" };
        // Values the device reports and the MO is expected to return: six string lists, then the
        // idle timeout as an int.
        Object[] device = { a("aes128-ctr"), a("ecdh-sha2-nistp256"), a("hmac-sha2-256"), a("aes128-ctr", "aes256-ctr"),
                a("ecdh-sha2-nistp256", "diffie-hellman-group14-sha1"), a("hmac-sha2-256", "hmac-sha1"), 300 };
        Parameter[] changes = new Parameter[7];
        // Only the first six names are lists, and list() encodes each as "<name>_member" strings.
        // Index 6 is a plain signed int.
        for (int i = 0; i < 6; i++) {
            changes[i] = list(names[i], (String[]) device[i]);
        }
        changes[6] = new SignedIntParameter(names[6], 300);
        FroProxy.deviceChange(ipom_ssh_mi.class, 1, changes);
        // All seven changes from one device change arrive in a single AVC, and values() picks them
        // out by name.
        assertEquals(SSH, lastAvc().dn);
        assertArrayEquals(device, values(lastAvc(), names));

        Control t = begin();
        Coordinator c = t.getCoordinator();
        assertArrayEquals(device, mo(SSH).getAttributes(names, c));

        // userLabel stays in the MO, so the request below carries only the other four attributes.
        String[] set = { "userLabel", "selectedCipher", "selectedKeyExchange", "selectedMac", "idleSessionTimeout" };
        Object[] to = { "lab", a("aes256-ctr", "aes128-ctr"), a("diffie-hellman-group14-sha1"), a("hmac-sha1", "hmac-sha2-256"), 900 };
        // The counts before the set prove that it adds exactly one request and no AVC until
        // commit.
        int before = requests().size(), sent = avcs().size();
        mo(SSH).setAttributes(set, to, c);
        FroProxy.Request r = sentSet(SSH_SERVICE, before);
        assertEquals(4, r.parameters.size());
        // Indexes 1 to 3 are the list attributes, and their order must be kept. For example,
        // selectedCipher is sent as aes256-ctr first, then aes128-ctr.
        for (int i = 1; i < 4; i++) {
            assertArrayEquals((Object[]) to[i], members(r.get(set[i])));
        }
        assertEquals(900, ((SignedIntParameter) r.get("idleSessionTimeout")).getValue());
        assertEquals(sent, avcs().size());
        t.commit();
        // Commit adds one AVC that holds the four FRO attributes in set order, without userLabel.
        assertEquals(sent + 1, avcs().size());
        assertArrayEquals(Arrays.copyOfRange(set, 1, 5), lastAvc().names);
        assertArrayEquals(Arrays.copyOfRange(to, 1, 5), lastAvc().values);

        assertArrayEquals(to, mo(SSH).getAttributes(set, begin().getCoordinator()));
    }

    @Test
    public void tlsReadsCiphersWritesFilterAndReportsFroChanges() throws Exception {
        // ciphers() pads every field with blanks, while the expectations use cipher() without
        // padding, so reads and AVCs must carry the trimmed values.
        FroProxy.deviceChange(ipom_tls_mi.class, 1, new StringParameter("cipherFilter", "HIGH"),
                ciphers("enabledCipher", "AES128-SHA"), ciphers("supportedCipher", "AES128-SHA", "AES256-SHA"));
        String[] names = { "cipherFilter", "enabledCipher", "supportedCipher" };
        Object[] device = { "HIGH", new Struct[] { cipher("AES128-SHA") }, new Struct[] { cipher("AES128-SHA"), cipher("AES256-SHA") } };
        assertEquals(TLS, lastAvc().dn);
        assertArrayEquals(device, values(lastAvc(), names));

        Control t = begin();
        Coordinator c = t.getCoordinator();
        assertArrayEquals(device, mo(TLS).getAttributes(names, c));

        int before = requests().size(), sent = avcs().size();
        // userLabel plus cipherFilter produces a request with only the filter.
        mo(TLS).setAttributes(new String[] { "userLabel", "cipherFilter" }, new Object[] { "lab", "ALL:!aNULL" }, c);
        FroProxy.Request r = sentSet(TLS_SERVICE, before);
        assertEquals(1, r.parameters.size());
        assertEquals("ALL:!aNULL", ((StringParameter) r.get("cipherFilter")).getValue());
        assertEquals(sent, avcs().size());
        t.commit();
        assertEquals(sent + 1, avcs().size());
        assertArrayEquals(new String[] { "cipherFilter" }, lastAvc().names);
        assertEquals("ALL:!aNULL", lastAvc().get("cipherFilter"));

        assertArrayEquals(new Object[] { "ALL:!aNULL", "lab" },
                mo(TLS).getAttributes(new String[] { "cipherFilter", "userLabel" }, begin().getCoordinator()));
    }

    @Test
    public void natModeAnswersFixedValuesAndRefusesOtherNames() throws Exception {
        // Device values are seeded first so the NAT-mode answers below are shown to ignore them.
        FroProxy.deviceChange(ipom_ssh_mi.class, 1, list("selectedCipher", "aes128-ctr"), list("supportedMac", "hmac-sha1"),
                new SignedIntParameter("idleSessionTimeout", 300));
        FroProxy.deviceChange(ipom_tls_mi.class, 1, new StringParameter("cipherFilter", "HIGH"), ciphers("enabledCipher", "AES128-SHA"));
        // The previous property value is restored in finally, or cleared if there was none, so NAT
        // mode cannot reach other tests.
        String old = System.getProperty("is.using.nat");
        System.setProperty("is.using.nat", "true");
        try {
            Coordinator c = begin().getCoordinator();
            mo(SSH).setAttribute("userLabel", "ssh", c);
            mo(TLS).setAttribute("userLabel", "tls", c);
            String[] e = {};
            // Under NAT the SSH lists read empty and idleSessionTimeout reads 1 even though 300
            // was seeded. userLabel still reads what was just set.
            assertArrayEquals(new Object[] { "SSH", e, e, e, e, e, e, 1, "ssh", 1 },
                    mo(SSH).getAttributes(new String[] { "SshId", "selectedCipher", "selectedKeyExchange", "selectedMac", "supportedCipher",
                            "supportedKeyExchange", "supportedMac", "idleSessionTimeout", "userLabel", "froId" }, c));
            // Under NAT the TLS filter reads "" and both cipher lists hold one struct with every
            // field empty.
            Struct[] empty = { StructCipher.createStruct("", "", "", "", "", "", "") };
            assertArrayEquals(new Object[] { "TLS", "", empty, empty, "tls", 1 }, mo(TLS).getAttributes(
                    new String[] { "TlsId", "cipherFilter", "enabledCipher", "supportedCipher", "userLabel", "froId" }, c));
            // Each MO refuses the other's attribute name as unknown.
            assertEquals(NoSuchAttributeException.class, refusedRead(mo(SSH), "cipherFilter", c));
            assertEquals(NoSuchAttributeException.class, refusedRead(mo(TLS), "selectedCipher", c));
        } finally {
            if (old == null) {
                System.clearProperty("is.using.nat");
            } else {
                System.setProperty("is.using.nat", old);
            }
        }
    }

    @Test
    public void refusesBadListsTimeoutsAndFilterLengthsAndSendsNothing() throws Exception {
        Control t = begin();
        Coordinator c = t.getCoordinator();
        ManagedObject ssh = mo(SSH), tls = mo(TLS);
        // many holds 65 strings of 64 zero-padded digits, for example index 7 is 63 zeros followed
        // by 7. longest copies the first 64 of them, so it is the longest list accepted, of the
        // longest entries accepted.
        String[] many = new String[65], longest = new String[64];
        for (int i = 0; i < many.length; i++) {
            many[i] = String.format("%064d", i);
        }
        System.arraycopy(many, 0, longest, 0, 64);
        int sent = avcs().size();
        // A repeated entry is refused.
        assertEquals(ValueOutOfRangeException.class, refused(ssh, c, "selectedCipher", a("aes128-ctr", "aes256-ctr", "aes128-ctr")));
        // 65 entries are one too many.
        assertEquals(ValueOutOfRangeException.class, refused(ssh, c, "selectedKeyExchange", many));
        // One entry of 65 characters is refused.
        assertEquals(ValueOutOfRangeException.class, refused(ssh, c, "selectedMac", a(longest[0] + "0")));
        // The list is valid, but the timeout of 179 is just below 180, so the whole call is
        // refused.
        assertEquals(ValueOutOfRangeException.class, refused(ssh, c, "selectedCipher", longest, "idleSessionTimeout", 179));
        assertEquals(ValueOutOfRangeException.class, refused(ssh, c, "idleSessionTimeout", 901));
        // A single string where a list is expected is a type error.
        assertEquals(WrongAttributeTypeException.class, refused(ssh, c, "selectedCipher", "aes128-ctr"));
        // supportedCipher is read-only and is refused as unknown.
        assertEquals(NoSuchAttributeException.class, refused(ssh, c, "supportedCipher", a("aes128-ctr")));
        // 1025 characters are refused, and 1024 are accepted below.
        assertEquals(ValueOutOfRangeException.class, refused(tls, c, "cipherFilter", chars(1025)));

        int before = requests().size();
        // Three separate set calls in one transaction add three requests and, on commit, three
        // AVCs.
        ssh.setAttributes(new String[] { "selectedCipher", "idleSessionTimeout" }, new Object[] { longest, 180 }, c);
        ssh.setAttribute("idleSessionTimeout", 900, c);
        tls.setAttribute("cipherFilter", chars(1024), c);
        assertEquals(before + 3, requests().size());
        assertArrayEquals(longest, members(requests().get(before).get("selectedCipher")));
        t.commit();
        assertEquals(sent + 3, avcs().size());
    }

    @Test
    public void autoCreateChecksTransactionParentSiblingsAndIdentity() throws Exception {
        // SystemFunctions serves as a parent that a singleton may not be created under.
        ManagedObject security = mo(SECURITY), functions = mo("ManagedElement=1,SystemFunctions=1");
        String[][] mos = { { "Ssh", SSH, SSH_SERVICE }, { "Tls", TLS, TLS_SERVICE } };
        for (String[] m : mos) {
            SingletonMoFactory f = (SingletonMoFactory) MoFactoryMgr.instance().lookup(m[0]);
            // The instance id is the text after the last '=' of the distinguished name.
            String id = m[1].substring(m[1].lastIndexOf('=') + 1);
            Control t = begin();
            Coordinator c = t.getCoordinator();
            int before = requests().size();
            // The checks run in this order: a null coordinator, then a wrong parent, then a second
            // instance under the right parent. The count of 1 confirms that nothing was added.
            assertEquals(TransactionRequiredException.class, autoCreate(f, security, "X", null));
            assertEquals(MoCanNotBeCreatedException.class, autoCreate(f, functions, "X", c));
            assertEquals(MoCanNotBeCreatedException.class, autoCreate(f, security, "X", c));
            assertEquals(1, count(m[0]));

            // Deleting and committing adds exactly one delete request for FRO 1 and leaves no
            // instance.
            mo(m[1]).delete(c);
            t.commit();
            assertEquals(before + 1, requests().size());
            FroProxy.Request r = lastRequest();
            assertEquals(m[2] + " delete 1", r.service + " " + r.kind + " " + r.froId);
            assertEquals(0, count(m[0]));

            t = begin();
            c = t.getCoordinator();
            // An id containing a comma is refused. The real id is accepted, and after commit there
            // is one instance of the right type, with no further FRO request.
            assertEquals(MoCanNotBeCreatedException.class, autoCreate(f, security, "a,b", c));
            assertEquals(0, count(m[0]));
            assertNull(autoCreate(f, security, id, c));
            t.commit();
            assertEquals(1, count(m[0]));
            assertEquals(m[0], mo(m[1]).getType());
            assertEquals(before + 1, requests().size());
        }
    }

    /**
     * Gives a varargs list as a String[] for short array literals.
     */
    private static String[] a(String... values) {
        return values;
    }

    /**
     * A string of n 'x' characters, made by replacing the nulls of a fresh char array.
     */
    private static String chars(int n) {
        return new String(new char[n]).replace('\0', 'x');
    }

    private static NotificationSender.Avc lastAvc() {
        // Assumes that at least one AVC has been sent; with none, get(-1) throws.
        return avcs().get(avcs().size() - 1);
    }

    /**
     * The AVC's value for each name, in the order of names.
     */
    private static Object[] values(NotificationSender.Avc avc, String[] names) {
        Object[] values = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            values[i] = avc.get(names[i]);
        }
        return values;
    }

    /** An FRO list parameter of <name>_member strings. */
    private static ArrayParameter list(String name, String... members) {
        ArrayParameter list = new ArrayParameter(name);
        for (String member : members) {
            list.add(new StringParameter(name + "_member", member));
        }
        return list;
    }

    /**
     * Reads a list parameter back to its strings and fails if any element is not named
     * "<list>_member". A parameter that is not an ArrayParameter throws ClassCastException.
     */
    private static String[] members(Parameter parameter) {
        ArrayParameter list = (ArrayParameter) parameter;
        String[] values = new String[list.size()];
        for (int i = 0; i < values.length; i++) {
            assertEquals(list.getName() + "_member", list.get(i).getName());
            values[i] = ((StringParameter) list.get(i)).getValue();
        }
        return values;
    }

    private static Struct cipher(String name) {
        // Fixed field values in which only the cipher name varies, so two ciphers differ only by
        // name.
        return StructCipher.createStruct("RSA", "AES", "", "ECDH", "SHA1", name, "TLSv1.2");
    }

    /** An FRO cipher list as the device holds it: the fields of cipher(name), padded with blanks. */
    private static ArrayParameter ciphers(String attribute, String... names) throws Exception {
        // Element structs are named "<attribute>Element", and each field is named
        // "<element>_<field>", with the value of cipher(name) between two blanks.
        ArrayParameter list = new ArrayParameter(attribute);
        for (String name : names) {
            StructParameter element = new StructParameter(attribute + "Element");
            for (String field : StructCipher.ELEMENT_NAMES) {
                element.add(new StringParameter(element.getName() + "_" + field, " " + cipher(name).getValue(field) + " "));
            }
            list.add(element);
        }
        return list;
    }

    private static FroProxy.Request sentSet(String service, int before) {
        // Exactly one request must have been added since before, and it must be a set on FRO 1 of
        // the given service.
        assertEquals(before + 1, requests().size());
        FroProxy.Request r = lastRequest();
        assertEquals(service + " set 1", r.service + " " + r.kind + " " + r.froId);
        return r;
    }

    /** Sets the name/value pairs; returns the type of the refusal, after checking that nothing reached an FRO. */
    private static Class<?> refused(ManagedObject mo, Coordinator c, Object... pairs) {
        // Returns null if the set was accepted. In every case the request count must be unchanged,
        // which also fails an accepted set that reached the FRO.
        int before = requests().size();
        Class<?> type = null;
        try {
            setPairs(mo, c, pairs);
        } catch (MoAccessException e) {
            type = e.getClass();
        }
        assertEquals(before, requests().size());
        return type;
    }

    private static Class<?> refusedRead(ManagedObject mo, String name, Coordinator c) {
        // Returns null if the read succeeds, otherwise the class of the refusal.
        try {
            mo.getAttribute(name, c);
            return null;
        } catch (MoAccessException e) {
            return e.getClass();
        }
    }

    private static Class<?> autoCreate(SingletonMoFactory f, ManagedObject parent, String id, Coordinator c) {
        // Returns null if the auto-create succeeds, otherwise the class of the refusal.
        try {
            f.autoCreateMo(parent, id, c);
            return null;
        } catch (MoAccessException e) {
            return e.getClass();
        }
    }

    private static int count(String type) {
        int n = 0;
        // nextMo() only advances the iterator, and each step adds one to the count.
        for (MoIterator mos = MaHost.context().lookupType(type); mos.hasMoreElements(); mos.nextMo()) {
            n++;
        }
        return n;
    }
}
