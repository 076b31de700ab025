/*
 * Holds one named domain's permission table, which maps each permission name to a two-element int
 * array holding the domain level and then the user's default level, as SecurityPolicy builds it.
 * Lookups read that table unless privilegedRequest is set, in which case operator and manufacturer
 * domains report UNRESTRICTED for every name and all other domains report PROMPT_ONCE.
 * getPermissionModes turns the level into the set of choices a user is offered, and
 * PermissionManager combines these answers with its cache and prompts.
 */
package com.ibm.oti.security.midp;

import com.ibm.ive.logging.ILogger;

import java.util.Enumeration;
import java.util.Hashtable;

public class ProtectionDomain{
	
	public static final int DENIED = 1, PROMPT_ONCE = 2, PROMPT_SESSION = 3, GRANTED = 4, UNRESTRICTED = 5;
	
	/**
	 * These arrays are shared and returned as they are to callers, so a caller that changes them
	 * affects every later lookup.
	 */
	private static final int promptOnceModes[] = { PROMPT_ONCE, PROMPT_SESSION };
	private static final int promptModes[] = { PROMPT_ONCE, PROMPT_SESSION, GRANTED, 6 };
	private static final int allModes[] = { DENIED, PROMPT_ONCE, PROMPT_SESSION, GRANTED, 6, UNRESTRICTED };
	
  private String domainName;
  private Hashtable permissions;
  // while set, permissions are decided by the domain name alone
  private boolean privilegedRequest = false;

  public void setPrivilegedRequest(boolean privilegedRequest) {
	  ILogger.defaultLogger.debug("PR= "+ privilegedRequest);
	  this.privilegedRequest = privilegedRequest;
  }
  
  public boolean isPrivilegedRequest() {
	  return privilegedRequest;
  }
  
  /**
   * Returns true only while the privileged flag is set, and then for every name in an operator or
   * manufacturer domain, or for one of the four listed network or platform names in any other
   * domain.
   */
  public boolean isUnconditionallyAllowed(String name) {
	  String domain = domainName;
	  if(privilegedRequest) {
		if( domain.equals("operator")
			|| domain.equals("manufacturer")) {
				return true;
			}
			if(name.equals("javax.microedition.midlet.platformRequest")
				|| name.equals("javax.microedition.io.Connector.http")
				|| name.equals("javax.microedition.io.Connector.https")
				|| name.equals("javax.microedition.io.Connector.rtsp") ) {
					return true;
				}
	  }
	  return false;
  }

  private String trimDomainName(String s) {
      // Cuts the name at the first underscore, for example "operator_2" becomes "operator", so
      // findDomain and isUntrusted match on the part before it.
      int pos = s.indexOf('_');
      if (pos != -1) {
          return s.substring(0, pos);
      } else {
          return s;
      }
  }
  
  
  ProtectionDomain(String name, Hashtable permissions){
    domainName = trimDomainName(name);
    this.permissions = permissions;
  }

  /**
   * Return an enumeration of all permission names
   * in this domain.
   * Each name is a String.
   */
  public Enumeration getPermissionNames(){
    return permissions.keys();
  }
  
  /**
   * Return the name of this protection domain.
   */
  public String getName(){
    return domainName;
  }

  /**
   * Get the permission corresponding to this name in this domain.
   */
  public int getPermission(String name){
	if(privilegedRequest) {
			if( domainName.equals("operator")
				|| domainName.equals("manufacturer")) {
				return UNRESTRICTED;
			}
			return PROMPT_ONCE;
	}
    // A name that is absent from the table is DENIED.
    int[] modes = (int[])permissions.get(name);
    if(modes == null) return DENIED;
    return modes[0];
  }

  public int getPermissionMode(String name){
	if(privilegedRequest) {
			if( domainName.equals("operator")
				|| domainName.equals("manufacturer")) {
				return UNRESTRICTED;
			}
			return PROMPT_ONCE;
	}
    int[] modes = (int[])permissions.get(name);
    if(modes == null) return DENIED;
    // DENIED and UNRESTRICTED are returned as the level; otherwise the second element is used, for
    // example [GRANTED, PROMPT_SESSION] gives PROMPT_SESSION.
    if(modes[0] == DENIED || modes[0] == UNRESTRICTED) return modes[0];
    return modes[1];
  }

	/**
	 * Get the set of permission modes for this 
	 * permission. Available user choices.
	 */

	public int [] getPermissionModes(String name){
		// Returns null for DENIED and UNRESTRICTED, for which no user choices are offered.
		int p = getPermission(name);
		
		if(p == PROMPT_ONCE){
			return promptOnceModes;
		}
		if(p == PROMPT_SESSION)
		{
			return promptModes;
		}
		if(p == GRANTED){
			return allModes;
		}
		return null;
	}
}
