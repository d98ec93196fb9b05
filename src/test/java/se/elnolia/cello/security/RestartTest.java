/*
 * Checks that restarting the MA host restores the MOs as they were last committed and sends no
 * second create request. setUserLabels writes a distinct label to all four MOs in one transaction
 * and returns it uncommitted, so each caller chooses commit, rollback or neither. Only the
 * committed labels must survive the restart. Delete refusals on Security and RealTimeSecLog are
 * checked both before and after a restart.
 */
package se.elnolia.cello.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.MaHost;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.transaction.Control;

public class RestartTest extends MaTestCase {
    private static final String[] MOS = { SECURITY, SSH, TLS, RTSEL };

    private static Control setUserLabels(String label) throws Exception {
        Control t = begin();
        for (String dn : MOS) {
            // The label ends with the MO's last RDN, for example "kept Ssh=SSH", so each MO gets
            // its own value.
            mo(dn).setAttribute("userLabel", label + dn.substring(dn.lastIndexOf(',') + 1), t.getCoordinator());
        }
        return t;
    }

    @Test
    public void restartRecoversTheStoredMosAndKeepsTheirFros() throws Exception {
        setUserLabels("kept ").getTerminator().commit();
        setUserLabels("dropped ").rollback();
        // This transaction is neither committed nor rolled back before the restart.
        setUserLabels("left open ");

        MaHost.restart(SecurityMgr.class.getName());

        Control t = begin();
        for (String dn : MOS) {
            assertEquals("kept " + dn.substring(dn.lastIndexOf(',') + 1), mo(dn).getAttribute("userLabel", t.getCoordinator()));
        }
        // One create across both starts: the restart sends no new create request.
        assertEquals(1, creates());
        // Attributes that were never written keep their defaults after the restart.
        assertEquals(600, mo(SSH).getAttribute("idleSessionTimeout", t.getCoordinator()));
        assertEquals("", mo(TLS).getAttribute("cipherFilter", t.getCoordinator()));
        assertEquals(7, mo(RTSEL).getAttribute("extServerLogLevel", t.getCoordinator()));
        t.getTerminator().commit();
    }

    @Test
    public void securityAndRealTimeSecLogRefuseDeleteBeforeAndAfterRestart() throws Exception {
        for (int start = 0; start < 2; start++) {
            for (String dn : new String[] { SECURITY, RTSEL }) {
                Control t = begin();
                try {
                    mo(dn).delete(t.getCoordinator());
                    fail(dn + " was deleted");
                } catch (UndeletableMoException expected) {
                    // The lookup must still succeed after the refused delete.
                    mo(dn);
                }
                t.rollback();
            }
            // Runs after each round, so the second round tests the restarted host.
            MaHost.restart(SecurityMgr.class.getName());
        }
        assertEquals(1, creates());
    }

    /**
     * Counts create requests among all requests recorded so far, including the one from startMa.
     */
    private static int creates() {
        int creates = 0;
        for (FroProxy.Request request : requests()) {
            creates += request.kind.equals("create") ? 1 : 0;
        }
        return creates;
    }
}
