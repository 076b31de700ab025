/*
 * Decides, per permission name, whether the running code may go on, by combining a protection
 * domain's settings, a per-instance cache of answers and a prompt through a UserPermissionAgent.
 * The constructor resolves the domain from a SecurityPolicy, falling back to the built-in default
 * policy only for "untrusted", and binds the agent to this manager. checkPermission and
 * checkPermissionDetailed follow the same path: a bootstrap bypass, then an early return or denial
 * from the MidletLoader and domain values, then, under one lock, a cache lookup, a prompt when no
 * decision is stored, and caching of answers that are not one-shot. Both throw SecurityException
 * for any deny answer, and checkPermissionStrict raises the domain's privileged flag around the
 * detailed check.
 */
package com.ibm.oti.security.midp;

import com.ibm.ive.logging.ILogger;
import com.ibm.oti.midlet.help.MidletLoader;
import com.ibm.oti.multimidlet.BaseEntity;
import com.ibm.oti.vm.VM;

import java.util.Enumeration;
import java.util.Hashtable;

public class PermissionManager
{
	private String name;
	private String [] permissionNames;
	private ProtectionDomain domain;
	private UserPermissionAgent agent;
	/**
	 * Maps a permission name to an Integer mode; MODE_GRANT_ONCE and MODE_DENY_ONCE are never
	 * written here, so a one-shot answer leads to a fresh prompt on the next check.
	 */
	private Hashtable permissionCache = new Hashtable();
	/**
	 * Holds Boolean.TRUE only while runAsBootstrap runs its Runnable; every check reads it first
	 * and returns at once when it is set.
	 */
	private com.ibm.oti.lang.ThreadLocal bootstrapFlag = new com.ibm.oti.lang.ThreadLocal();
	/**
	 * Guards the read, prompt and write of permissionCache so that a lookup and the answer that
	 * follows it are not interleaved with another check on this manager.
	 */
	private Object lock = new Object();
	
	/**
	 * Checks compare this method's result with this, and only the manager of the current base
	 * entity consults MidletLoader.lookupMidletId on a cache miss.
	 */
	public static PermissionManager getCurrent(){
		return BaseEntity.getCurrentBaseEntity().getPermissionManager(); 
	}
	
	
	public PermissionManager(String name,
						    String [] permissionNames, 
						    String domainName, 
						    UserPermissionAgent agent)
	  {
		this(name, permissionNames, domainName, agent, SecurityPolicy.getInstance());			
	}

	public PermissionManager(String name,
					    String [] permissionNames, 
					    String domainName, 
					    UserPermissionAgent agent,
					    SecurityPolicy policy)
	{
		this.name = name;
		bootstrapFlag.set(Boolean.FALSE);
		// A null list becomes empty, so isJadPermission returns false for every name instead of
		// failing.
		this.permissionNames = permissionNames != null ? permissionNames : new String[0];
		domain = policy.findDomain(domainName);
			
		// Only "untrusted" gets the default-policy fallback; any other name missing from the
		// policy ends in IllegalArgumentException below.
		if(domain == null &&
		   domainName.equals("untrusted")){
			domain = SecurityPolicy.createDefaultPolicy().
				findDomain("untrusted");
		}
			
		if(domain == null){
			throw new IllegalArgumentException();
		}
		// The agent is given this manager so that its prompts can be tied back to it.
		this.agent = agent != null ? agent : UserPermissionAgent.DEFAULT_AGENT;
		
		if(this.agent != null){
			this.agent.setPermissionManager(this);
		}
	}

	public Hashtable getCache(){return permissionCache;}
	public void runAsBootstrap(Runnable r)
	{
		// Only callers that VM.callerIsBootstrap accepts may skip checks; the finally block clears
		// the flag even when the Runnable throws, so later checks are not bypassed.
		if(!VM.callerIsBootstrap()){
			throw new SecurityException();
		}
		bootstrapFlag.set(Boolean.TRUE);
		try {
			r.run();
		} finally {
			bootstrapFlag.set(Boolean.FALSE);
		}
	}
	public void checkPermission(String name) throws SecurityException
	{
		int userMode;
		
		ILogger.defaultLogger.debug("[CPerm],permissionName="+name);
		
		// Identity comparison works because the flag only ever holds the Boolean.TRUE or
		// Boolean.FALSE constants.
		if(bootstrapFlag.get() == Boolean.TRUE){
			return;
		}
		
		int domainPermission = domain.getPermission(name);
		// The value from MidletLoader.registerMidletId is tested before the domain's own denial,
		// so UNRESTRICTED here lets the call through even for a name the domain denies.
		int defaultPermission = MidletLoader.registerMidletId(name);
		ILogger.defaultLogger.debug("defaultPermission=" +defaultPermission+", domainPermission="+domainPermission);
		if(defaultPermission == ProtectionDomain.UNRESTRICTED){
			return;
		}
		
		if(domainPermission == ProtectionDomain.DENIED){
			throw new SecurityException("denied denied by domain");
		}
		
		int[] availableModes = domain.getPermissionModes(name);
	
		synchronized(lock){
			int storedMode = 0;
			Integer componentPermission = (Integer)permissionCache.get(name);
			
			// On a cache miss the stored mode stays 0, meaning undecided, unless this is the
			// current manager and the domain does not allow the name unconditionally.
			if(componentPermission == null){
				if( this == getCurrent() && 
					!domain.isUnconditionallyAllowed(name) )
				{
					storedMode = MidletLoader.lookupMidletId(name);
				}
			}else {
				storedMode = componentPermission.intValue();
			}
			userMode = storedMode;
			ILogger.defaultLogger.debug("[UserMode]="+userMode);
				
			if ( userMode == ProtectionDomain.DENIED || 
				 userMode == UserPermissionAgent.MODE_DENY_SESSION ) {
				throw new SecurityException("access denied by user");
			}
			 
			if ( userMode == ProtectionDomain.UNRESTRICTED || 
				 userMode == ProtectionDomain.GRANTED ) {
				return;
			}
			
			// Mode 0 or MODE_GRANT_ONCE means a prompt is needed; the domain's level becomes the
			// agent's default answer, for example PROMPT_SESSION becomes MODE_GRANT_SESSION, and
			// any other level becomes MODE_GRANT_ALWAYS.
			if(userMode == 0 || userMode == UserPermissionAgent.MODE_GRANT_ONCE){
				ILogger.defaultLogger.debug("[usermode==0]");
				int domainMode = domain.getPermissionMode(name);
				// converting domain permission settings to agent constants
				if(domainMode == ProtectionDomain.PROMPT_ONCE){
					domainMode = UserPermissionAgent.MODE_GRANT_ONCE;
				}else if(domainMode == ProtectionDomain.PROMPT_SESSION){
					domainMode = UserPermissionAgent.MODE_GRANT_SESSION;
				}else{
					domainMode = UserPermissionAgent.MODE_GRANT_ALWAYS;
				}
				
				// A stored one-time grant narrows the user's choices to always-grant or
				// always-deny.
				if(userMode == UserPermissionAgent.MODE_GRANT_ONCE) {
					availableModes = new int[] { UserPermissionAgent.MODE_GRANT_ALWAYS,
															 UserPermissionAgent.MODE_DENY_ALWAYS };
				}
					userMode = agent.checkPermission(this.name, name,
												                	 availableModes, domainMode);
			}
			
			// Example: stored 0 and the user answers MODE_GRANT_SESSION, so it is cached; on the
			// next call that value skips the prompt, matches storedMode so nothing is written, and
			// the call returns without an exception.
			if(userMode != storedMode && 
			   userMode != UserPermissionAgent.MODE_GRANT_ONCE &&
			   userMode != UserPermissionAgent.MODE_DENY_ONCE){
				permissionCache.put(name, new Integer(userMode));
			}
		}
		// Deny answers are raised after the lock is released, so the cache write above has already
		// happened for a lasting denial.
		if(userMode == UserPermissionAgent.MODE_DENY_ALWAYS || userMode == UserPermissionAgent.MODE_DENY_ONCE || userMode == UserPermissionAgent.MODE_DENY_SESSION){
			throw new SecurityException(" access denied by user");
		}
	}
	
	/**
	 * Exact, case-sensitive match against the names given at construction (the suite's jad
	 * permissions).
	 */
	public boolean isJadPermission(String name)
	{
		for(int i = 0; i < permissionNames.length; i++){
			if(permissionNames[i].equals(name)){
				return true;
			}
		}
		return false;
	}
	
	public boolean isUntrusted()
	{
		// Compares the trimmed domain name, so a domain declared as "untrusted_x" also counts as
		// untrusted.
		return domain.getName().equals("untrusted");
	}
	
	/**
	 * Works like checkPermission, but passes info and the privileged flag to the agent, always
	 * prompts again during a privileged request, and caches the answer for every member of the
	 * name's group.
	 */
	public void checkPermissionDetailed(String name, String [] info) throws SecurityException
	{
		int userMode;
		
		ILogger.defaultLogger.debug("[CPerm],name="+name+",info="+info);
		
		if(bootstrapFlag.get() == Boolean.TRUE){
			return;
		}
		
		int domainPermission = domain.getPermission(name);
		int defaultPermission = MidletLoader.registerMidletId(name);
		ILogger.defaultLogger.debug("defaultPermission=" +defaultPermission+", domainPermission="+domainPermission);
		if(defaultPermission == ProtectionDomain.UNRESTRICTED){
			return;
		}
		
		if(domainPermission == ProtectionDomain.DENIED){
			throw new SecurityException("access denied by domain");
		}
		
		int[] availableModes = domain.getPermissionModes(name);
	
		synchronized(lock){
			int storedMode = 0;
			Integer componentPermission = (Integer)permissionCache.get(name);
			
			if(componentPermission == null){
				if( this == getCurrent() && 
					!domain.isUnconditionallyAllowed(name) )
				{
					storedMode = MidletLoader.lookupMidletId(name);
				}
			}else {
				storedMode = componentPermission.intValue();
			}
			// a privileged request always asks again
			if(domain.isPrivilegedRequest()) {
				storedMode = 0;
			}
			userMode = storedMode;
				
			if ( userMode == ProtectionDomain.DENIED || userMode == UserPermissionAgent.MODE_DENY_SESSION) {
				throw new SecurityException("access denied by user");
			}
			ILogger.defaultLogger.debug("userMode="+userMode);
			if ( userMode == ProtectionDomain.UNRESTRICTED || userMode == ProtectionDomain.GRANTED ) {
				return;
			}
			ILogger.defaultLogger.debug("2,userMode="+userMode);
			
			if(userMode == 0 || userMode == UserPermissionAgent.MODE_GRANT_ONCE){
				int domainMode = domain.getPermissionMode(name);
				if(userMode == UserPermissionAgent.MODE_GRANT_ONCE) {
					availableModes = new int[] { UserPermissionAgent.MODE_GRANT_ALWAYS,
															 UserPermissionAgent.MODE_DENY_ALWAYS };
				}
				
				// converting domain permission settings to agent constants
				if(domainMode == ProtectionDomain.PROMPT_ONCE){
					domainMode = UserPermissionAgent.MODE_GRANT_ONCE;
				}else if(domainMode == ProtectionDomain.PROMPT_SESSION){
					domainMode = UserPermissionAgent.MODE_GRANT_SESSION;
				}else{
					domainMode = UserPermissionAgent.MODE_GRANT_ALWAYS;
				}
				boolean privileged = domain.isPrivilegedRequest();
				userMode = agent.checkPermission(this.name, name,
												 availableModes,
												 domainMode, info, privileged);
			}
			// The answer is cached under each member of the group that holds name, not under name
			// alone; the loop writes nothing when the domain allows the name unconditionally.
			if(userMode != storedMode && 
				userMode != UserPermissionAgent.MODE_GRANT_ONCE &&
				userMode != UserPermissionAgent.MODE_DENY_ONCE){
				
				Enumeration groupMembers =
				SecurityPolicy.getInstance().getGroupMembersFor(name);
				String member = null;
				while(!domain.isUnconditionallyAllowed(name) 
						&& groupMembers.hasMoreElements()) {
					member = (String)groupMembers.nextElement();
					permissionCache.put(member, new Integer(userMode));
				}
			}
		}  // synchronized
		// Clears the privileged flag once the locked part is done, so later checks go back to the
		// domain table; if an exception leaves this method first, checkPermissionStrict's finally
		// block clears the flag instead.
		if(domain.isPrivilegedRequest()) {
			domain.setPrivilegedRequest(false);
		}
		
		if(userMode == UserPermissionAgent.MODE_DENY_ALWAYS || userMode == UserPermissionAgent.MODE_DENY_ONCE || userMode == UserPermissionAgent.MODE_DENY_SESSION){
			throw new SecurityException("access denied by user");
		}
	}
	public void checkPermissionWithInfo(String name, String info) throws SecurityException
	{
		String infoArray[] = { info };
		checkPermissionDetailed(name, infoArray);
	}
	
	/**
	 * While the flag is set, the domain answers by its name alone: operator and manufacturer get
	 * UNRESTRICTED, any other domain gets PROMPT_ONCE.
	 */
	public void checkPermissionStrict(String name, String[] infoArray) throws SecurityException {
		domain.setPrivilegedRequest(true);
		try {
			checkPermissionDetailed(name, infoArray);
		} finally {
			domain.setPrivilegedRequest(false);
		}
	}
}
