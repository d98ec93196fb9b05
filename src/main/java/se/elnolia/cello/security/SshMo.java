/*
 * Combines the framework managed-object, Ssh model and FRO info interfaces into one type.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.security.mom.Ssh;

public interface SshMo extends ManagedObject, Ssh, FroInfo {}
