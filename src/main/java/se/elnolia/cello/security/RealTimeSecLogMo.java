/*
 * Combines the framework ManagedObject type with the RealTimeSecLog interface and adds no members
 * of its own.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.security.mom.RealTimeSecLog;

public interface RealTimeSecLogMo extends ManagedObject, RealTimeSecLog {
}
