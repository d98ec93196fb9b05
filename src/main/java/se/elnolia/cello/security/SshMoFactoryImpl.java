/*
 * Variant factory whose getMo creates a missing Ssh object with identity "SSH" instead of "1".
 */
package se.elnolia.cello.security;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;

public class SshMoFactoryImpl extends SshMoFactory {

	/**
	 * Hides the parent's identity field, and only this class's getMo reads it.
	 */
	String identity = "SSH";

	protected SshMoFactoryImpl(FroProxy proxy){
		super(proxy);
	}

	public ManagedObject getMo() {
		if (sshMo == null) {
			MoIterator moIterator = initialMaoContext.getMoAccessor().lookupType("Ssh");

			if ((moIterator != null) && (moIterator.hasMoreElements())) {
				sshMo = moIterator.nextMo();
			}
			else {
				createMo(identity);
			}
		}
		return sshMo;
	}

}
