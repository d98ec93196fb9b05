/*
 * Supplies through ListResourceBundle only serviceName, three pv*Wanted values and froType, with
 * no attribute keys.
 */
package se.elnolia.cello.security;

import java.util.ListResourceBundle;

public class osa_svsmi extends ListResourceBundle {
    public Object[][] getContents() {
        return CONTENTS;
    }

    final static Object[][] CONTENTS = {
        {"serviceName",   "OSA_SVS_FRO_SERVICE_NAME"},
        {"pvFirstWanted",  "R1A"},
        {"pvSecondWanted",  "R1A"},
        {"pvThirdWanted",  "R1A"},
        {"froType",   "627"}
    };
}
