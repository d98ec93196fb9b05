/*
 * Checks the state the security manager leaves after start-up, which the inherited MaTestCase
 * setup provides. It checks the four MOs under their distinguished names in the order expected,
 * the FRO subscriptions to five services in a fixed order, and 14 alarm events and 14 alarm
 * definitions. It also counts 12 alarm mappings whose key begins "3077:". Finally it expects
 * exactly one FRO request, a create of the RealTimeSecLog FRO with default parameters, and a
 * RealTimeSecLog MO registered in the host context.
 */
package se.elnolia.cello.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.mao.AlarmHandler;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.MaHost;

public class SecurityMgrStartTest extends MaTestCase {
    @Test
    public void startBuildsTheSecurityTreeSubscribesAndRegistersAlarms() throws Exception {
        List<String> tree = new ArrayList<String>();
        // The local distinguished name of each MO must equal the constant it was looked up by.
        for (String dn : Arrays.asList(SECURITY, SSH, TLS, RTSEL)) {
            tree.add(mo(dn).getLocalDistinguishedName());
        }
        assertEquals(Arrays.asList(SECURITY, SSH, TLS, RTSEL), tree);
        assertEquals("Security", mo(SECURITY).getType());
        assertEquals(Arrays.asList("IPOM_VLSMI_SERVICE", "IPOM_RTSELMI_SERVICE_NAME", "IPOM_TLSMI_SERVICE_NAME",
                "IPOM_SSHMI_SERVICE_NAME", "OSA_SVS_FRO_SERVICE_NAME"), FroProxy.subscribed);

        assertEquals(14, AlarmManager.getDefinitionRepository().events.size());
        assertEquals(14, AlarmManager.getDefinitionRepository().alarms.size());
        int mappings = 0;
        // Only keys with the "3077:" prefix are counted, so mappings with other keys do not change
        // the total of 12.
        for (String key : AlarmHandler.mappings.keySet()) {
            mappings += key.startsWith("3077:") ? 1 : 0;
        }
        assertEquals(12, mappings);

        // The only request made during start-up is this create. Its defaults are feature state 0,
        // a timeout of 10, log level 7, the default application name and an empty server list.
        assertEquals(1, requests().size());
        FroProxy.Request create = requests().get(0);
        assertEquals("IPOM_RTSELMI_SERVICE_NAME", create.service);
        assertEquals("create", create.kind);
        assertEquals(0, ((SignedIntParameter) create.get("featureState")).getValue());
        assertEquals(10, ((SignedIntParameter) create.get("connAttemptTimeOut")).getValue());
        assertEquals(7, ((SignedIntParameter) create.get("extServerLogLevel")).getValue());
        assertEquals(RealTimeSecLogMo.EXT_SERVER_APP_NAME_DEFAULT, ((StringParameter) create.get("extServerAppName")).getValue());
        assertEquals(0, ((ArrayParameter) create.get("extServerListConfig")).size());
        assertTrue(MaHost.context().lookupType("RealTimeSecLog").hasMoreElements());
    }
}
