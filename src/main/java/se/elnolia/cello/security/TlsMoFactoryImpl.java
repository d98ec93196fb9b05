/*
 * Factory variant that names a Tls it has to create "TLS" instead of "1".
 */
package se.elnolia.cello.security;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;

public class TlsMoFactoryImpl extends TlsMoFactory {
    /**
     * This field hides the base field, and the base getMo would still read "1", so getMo is
     * redeclared here to pass this value.
     */
    String identity = "TLS";

    protected TlsMoFactoryImpl(FroProxy proxy) {
        super(proxy);
    }

    public ManagedObject getMo() {
        if (tlsMo == null) {
            MoIterator moIterator = initialMaoContext.getMoAccessor().lookupType("Tls");
            if (moIterator != null && moIterator.hasMoreElements()) {
                tlsMo = moIterator.nextMo();
            } else {
                createMo(identity);
            }
        }
        return tlsMo;
    }

}
