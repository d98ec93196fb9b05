/*
 * Joins the ManagedObject, Tls and FroInfo contracts, adding no members.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.security.mom.Tls;

public interface TlsMo extends ManagedObject, Tls, FroInfo {

}
