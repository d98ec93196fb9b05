/*
 * Tests the Security managed object's attributes against a simulated FRO. Reads merge what the FRO
 * reports with values the MO holds itself. Sets go out as one FRO set request, and their AVCs are
 * sent only on commit. A refused set adds nothing to the request log. SET and VALUES pair each
 * writable attribute with an accepted value, and CERT and CERT_VALUES feed both certs(), the
 * device form, and certStructs(), the MO form. Each test opens transactions with begin() and
 * checks results through requests(), lastRequest() and avcs(), which sent() flattens into name,
 * value pairs.
 */
package se.elnolia.cello.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.security.mom.StructActiveUserDefProfilesInfo;
import se.elnolia.cello.security.mom.StructInstalledUserDefProfilesInfo;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;

public class SecurityAttributesTest extends MaTestCase {
    /**
     * Field names of one certificate entry. CERT_VALUES below gives one value per position: the
     * category first as an Integer, the rest as strings, which is what the casts in certs()
     * expect.
     */
    private static final String[] CERT = { "category", "issuer", "notValidAfter", "notValidBefore", "serialNumber",
            "subject", "fingerprint" };
    private static final Object[] CERT_VALUES = { 2, "CN=ca", "20300101000000", "20200101000000", "0a1b",
            "CN=node", "ab:cd" };
    /**
     * 10240 'n' characters, made by replacing the nulls of a fresh char array. The tests expect
     * exactly this length to be accepted for the notices and LONG + "n" to be refused, and they
     * cut prefixes from it for other length limits.
     */
    private static final String LONG = new String(new char[10240]).replace('\0', 'n');
    /**
     * Parallel to VALUES: VALUES[i] is an accepted value for SET[i]. Index 0, userLabel, never
     * reaches the FRO, so the loops over FRO parameters start at 1.
     */
    private static final String[] SET = { "userLabel", "autoUpdateCertEnrollmentServer",
            "localAADatabaseInstallationFailure", "trustedCertificateInstallationFailure", "authorizationCacheTimeOut",
            "certExpirWarnTime", "loginDelay", "userLockoutPeriod", "noOfFailedLoginAttempts",
            "failedLoginAttemptPeriod", "crlEarlyUpdateInterval", "certRevStatusCheck", "legalNotice",
            "privacyNotice" };
    private static final Object[] VALUES = { "lab", "http://host-a/ca", false, false, 480, 2, 60, 60, 10, 1, 10, 1,
            LONG, "private" };

    @Test
    public void readsEveryAttributeFromTheFroAndTheMo() throws Exception {
        // Every entry here lines up by position with expected below. For example, index 0
        // userLabel reads "" and index 5 telnetAndFTPServersActive reads false.
        String[] names = { "userLabel", "SecurityId", "froId", "requestedSecurityLevel", "operationalSecurityLevel",
                "telnetAndFTPServersActive", "debugPortsActive", "targetMonitorPortActive", "corbaSecurityActive",
                "fileTransferClientMode", "authorizationCacheTimeOut", "localAuthenticationFileVersion",
                "localAuthorizationFileVersion", "trustedCertificateInstallationFailure",
                "localAADatabaseInstallationFailure", "aAServerIPAddressList", "installedTrustedCertificates",
                "certEnrollState", "certEnrollErrorMsg", "nodeCertificate", "certExpirWarnTime",
                "installedUserDefProfilesInfo", "activeUserDefProfilesInfo", "autoUpdateCertEnrollmentServer",
                "loginDelay", "userLockoutPeriod", "noOfFailedLoginAttempts", "failedLoginAttemptPeriod",
                "crlEarlyUpdateInterval", "certRevStatusCheck", "webServer", "userAuthenticationAndAuthorization",
                "legalNotice", "privacyNotice" };
        // The FRO's own notice defaults are read here so that the two last expected entries need
        // no literal text. nodeCertificate is expected as a struct over CERT without its category
        // field (indexes 1 to 6), with every field empty.
        Map fro = new FroProxy(ipom_vlsmi.class, "x").getAttributes(null, 1);
        Object[] expected = { "", "1", 1, 1, 1, false, false, false, false, 0, 60, "", "", false, false,
                new String[0], new Struct[0], 0, "",
                new StructImpl(Arrays.copyOfRange(CERT, 1, 7), new Object[] { "", "", "", "", "", "" }), 90,
                new StructImpl(StructInstalledUserDefProfilesInfo.ELEMENT_NAMES, new Object[] { "", "", 99 }),
                new StructImpl(StructActiveUserDefProfilesInfo.ELEMENT_NAMES, new Object[] { "", "", 0 }), "", -2, 5,
                5, 5, 60, 0, 0, 0, ((StringParameter) fro.get("legalNotice")).getValue(),
                ((StringParameter) fro.get("privacyNotice")).getValue() };
        // The same coordinator is reused after the device change below, so later reads in the same
        // transaction must show the new FRO values.
        Coordinator c = begin().getCoordinator();
        assertArrayEquals(expected, mo(SECURITY).getAttributes(names, c));

        ArrayParameter servers = new ArrayParameter("aAServerIPAddressList");
        // The empty address in the middle is expected to be dropped from what the MO returns.
        for (String server : new String[] { "127.0.0.1", "", "host-a" }) {
            servers.add(new StringParameter("aAServerIpAddress", server));
        }
        // debugPortsActive arrives as the integer 1 and must read back as the boolean true.
        FroProxy.deviceChange(ipom_vlsmi.class, 1, servers, certs(), new SignedIntParameter("debugPortsActive", 1),
                new SignedIntParameter("crlEarlyUpdateInterval", 30));
        assertArrayEquals(new String[] { "127.0.0.1", "host-a" },
                ((SecurityMo) mo(SECURITY)).getAAServerIPAddressList(c));
        assertArrayEquals(new Object[] { certStructs(), true, 30 }, mo(SECURITY).getAttributes(
                new String[] { "installedTrustedCertificates", "debugPortsActive", "crlEarlyUpdateInterval" }, c));
    }

    @Test
    public void setsInOneFroRequestWithAvcsOnCommit() throws Exception {
        // setAttributes with 14 attributes must add exactly one request to the log.
        int before = requests().size();
        Control tx = begin();
        mo(SECURITY).setAttributes(SET, VALUES, tx.getCoordinator());
        assertEquals(before + 1, requests().size());
        FroProxy.Request set = lastRequest();
        assertEquals("IPOM_VLSMI_SERVICE set 1", set.service + " " + set.kind + " " + set.froId);
        // 13 parameters: every attribute in SET except userLabel, which the MO keeps itself.
        assertEquals(SET.length - 1, set.parameters.size());
        assertNull(set.get("userLabel"));
        // No notification may leave before commit.
        assertTrue(avcs().isEmpty());

        // Commit sends one single-attribute AVC per FRO parameter, in SET order starting at index
        // 1. There is none for userLabel.
        tx.getTerminator().commit();
        List<Object> expected = new ArrayList<Object>();
        for (int i = 1; i < SET.length; i++) {
            assertNotNull(SET[i], set.get(SET[i]));
            expected.add(SET[i]);
            expected.add(VALUES[i]);
        }
        assertArrayEquals(expected.toArray(), sent());
        // In a fresh transaction every value in SET reads back as set, userLabel included.
        assertArrayEquals(VALUES, mo(SECURITY).getAttributes(SET, begin().getCoordinator()));
    }

    @Test
    public void froParameterChangesBecomeAvcs() throws Exception {
        // Each reported parameter becomes its own AVC in the order given, with booleans converted:
        // telnetAndFTPServersActive 1 becomes true.
        FroProxy.deviceChange(ipom_vlsmi.class, 1, new SignedIntParameter("operationalSecurityLevel", 3),
                new SignedIntParameter("telnetAndFTPServersActive", 1),
                new StringParameter("localAuthenticationFileVersion", "v2"), certs(),
                new StringParameter("legalNotice", "Authorized use only"));
        assertArrayEquals(new Object[] { "operationalSecurityLevel", 3, "telnetAndFTPServersActive", true,
                "localAuthenticationFileVersion", "v2", "installedTrustedCertificates", certStructs(), "legalNotice",
                "Authorized use only" }, sent());
    }

    @Test
    public void crlEarlyUpdateIntervalIsZeroOrTenTo1440() throws Exception {
        // The accepted edges are 0, 10 and 1440, each set in its own transaction. The refused
        // values -1, 1, 9 and 1441 show that 1 to 9 is a gap, not a range.
        for (int value : new int[] { 0, 10, 1440 }) {
            mo(SECURITY).setAttribute("crlEarlyUpdateInterval", value, begin().getCoordinator());
            assertEquals(value, ((SignedIntParameter) lastRequest().get("crlEarlyUpdateInterval")).getValue());
        }
        for (int value : new int[] { -1, 1, 9, 1441 }) {
            refused(ValueOutOfRangeException.class, "crlEarlyUpdateInterval", value);
        }
    }

    @Test
    public void outOfRangeValuesAndTrueFailureFlagsAreRefused() throws Exception {
        // Each row is an attribute name followed by values that must be refused. Numbers sit just
        // outside the accepted range: authorizationCacheTimeOut refuses 14 and 481, while VALUES
        // shows 480 accepted. Strings are the first refused length: 129 for userLabel, 256 for
        // autoUpdateCertEnrollmentServer, 10241 for the notices. The two failure flags accept only
        // false.
        Object[][] rows = { { "authorizationCacheTimeOut", 14, 481 }, { "certExpirWarnTime", 1, 366 },
                { "loginDelay", -3, 61 }, { "userLockoutPeriod", 0, 61 }, { "noOfFailedLoginAttempts", -1, 11 },
                { "failedLoginAttemptPeriod", 0, 61 }, { "certRevStatusCheck", -1, 2 },
                { "userLabel", LONG.substring(0, 129) }, { "autoUpdateCertEnrollmentServer", LONG.substring(0, 256) },
                { "legalNotice", LONG + "n" }, { "privacyNotice", LONG + "n" },
                { "localAADatabaseInstallationFailure", true }, { "trustedCertificateInstallationFailure", true } };
        for (Object[] row : rows) {
            for (int i = 1; i < row.length; i++) {
                refused(ValueOutOfRangeException.class, (String) row[0], row[i]);
            }
        }
        // userLabel is still empty, so none of the refused batches changed the value the MO holds
        // itself.
        assertEquals("", mo(SECURITY).getAttribute("userLabel", begin().getCoordinator()));
    }

    @Test
    public void unknownReadOnlyAndWronglyTypedAttributesAreRefused() throws Exception {
        // The read-only names are refused as unknown, in the same way as a name that does not
        // exist.
        for (String name : new String[] { "noSuchAttribute", "operationalSecurityLevel", "froId", "SecurityId" }) {
            refused(NoSuchAttributeException.class, name, 1);
        }
        for (int i = 0; i < SET.length; i++) {
            // Swaps the type: each string attribute gets the integer 1, and every other attribute
            // gets the string "1".
            refused(WrongAttributeTypeException.class, SET[i], VALUES[i] instanceof String ? (Object) 1 : "1");
        }
        try {
            // One unknown name fails the whole read, even though loginDelay alone is valid.
            mo(SECURITY).getAttributes(new String[] { "loginDelay", "noSuchAttribute" }, begin().getCoordinator());
            fail("unknown attribute read");
        } catch (NoSuchAttributeException e) {
            // refused
        }
        int before = requests().size();
        try {
            // A null coordinator must raise TransactionRequiredException before any request is
            // made.
            mo(SECURITY).setAttribute("loginDelay", 10, null);
            fail("set without a transaction");
        } catch (TransactionRequiredException e) {
            assertEquals(before, requests().size());
        }
    }

    @Test
    public void rollbackRestoresUserLabelAndDropsTheAvcs() throws Exception {
        // The first transaction commits "first" and 10, and the second sets "second" and 20 and is
        // rolled back. Only loginDelay 10 from the commit shows up as an AVC, and userLabel goes
        // back to "first".
        String[] names = { "userLabel", "loginDelay" };
        Control tx = begin();
        mo(SECURITY).setAttributes(names, new Object[] { "first", 10 }, tx.getCoordinator());
        tx.getTerminator().commit();
        tx = begin();
        mo(SECURITY).setAttributes(names, new Object[] { "second", 20 }, tx.getCoordinator());
        tx.getTerminator().rollback();
        assertArrayEquals(new Object[] { "loginDelay", 10 }, sent());
        assertEquals("first", mo(SECURITY).getAttribute("userLabel", begin().getCoordinator()));
    }

    /** Refused with that exception even after a valid userLockoutPeriod in the same call; nothing reaches the FRO. */
    private static void refused(Class<? extends MoAccessException> type, String name, Object value) throws Exception {
        // A valid userLockoutPeriod of 10 comes first in the batch, so the refusal must stop the
        // whole call, not only the bad pair.
        int before = requests().size();
        try {
            mo(SECURITY).setAttributes(new String[] { "userLockoutPeriod", name }, new Object[] { 10, value },
                    begin().getCoordinator());
            fail(name + " accepted " + value);
        } catch (MoAccessException e) {
            // The exact exception class is compared, so a subclass or sibling of the expected type
            // fails the test.
            assertEquals(name + " " + value, type, e.getClass());
        }
        assertEquals(before, requests().size());
    }

    /** The AVCs sent, as name, value, ...; each of the Security MO and one attribute. */
    private static Object[] sent() {
        List<Object> sent = new ArrayList<Object>();
        // Fails the test if any AVC names another MO or carries more or fewer than one attribute.
        for (NotificationSender.Avc avc : avcs()) {
            assertEquals(SECURITY, avc.dn);
            assertEquals(1, avc.names.length);
            sent.add(avc.names[0]);
            sent.add(avc.values[0]);
        }
        return sent.toArray();
    }

    /**
     * Builds the device form of one certificate: a certInfo struct with the category as a signed
     * int and the other fields as strings, inside an installedTrustedCertificates list.
     * certStructs() gives the same entry as the MO is expected to return it.
     */
    private static ArrayParameter certs() {
        StructParameter info = new StructParameter("certInfo");
        info.add(new SignedIntParameter(CERT[0], (Integer) CERT_VALUES[0]));
        for (int i = 1; i < CERT.length; i++) {
            info.add(new StringParameter(CERT[i], (String) CERT_VALUES[i]));
        }
        ArrayParameter list = new ArrayParameter("installedTrustedCertificates");
        list.add(info);
        return list;
    }

    private static Struct[] certStructs() {
        return new Struct[] { new StructImpl(CERT, CERT_VALUES) };
    }
}
