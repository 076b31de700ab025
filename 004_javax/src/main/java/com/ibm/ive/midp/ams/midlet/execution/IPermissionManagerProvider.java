/*
 * Declares one factory call that builds a PermissionManager for a suite from its user permission
 * agent, suite id and domain details.
 */
package com.ibm.ive.midp.ams.midlet.execution;

import com.ibm.oti.security.midp.PermissionManager;
import com.ibm.oti.security.midp.UserPermissionAgent;

public interface IPermissionManagerProvider {
	
	public PermissionManager createPermissionManager(UserPermissionAgent agent, String suiteId, String[] declaredDomain, String domainName);
	
}
