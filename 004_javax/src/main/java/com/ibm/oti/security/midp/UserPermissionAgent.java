package com.ibm.oti.security.midp;

/**
 * The MODE_ values are distinct codes, not ordered by meaning (GRANT_ALWAYS is 5, DENY_SESSION 6),
 * so compare against the constants rather than testing ranges.
 */
abstract public class UserPermissionAgent {
	
	public final static int MODE_DENY_ALWAYS = 1;
	public final static int MODE_DENY_ONCE = 2;
	public final static int MODE_GRANT_ONCE = 3;
	public final static int MODE_GRANT_SESSION = 4;
	public final static int MODE_DENY_SESSION = 6;
	public final static int MODE_GRANT_ALWAYS = 5;
	public final static int MODE_GRANT_BLANKET = 7;

	/**
	 * Stays null until setPermissionManager is called.
	 */
	private PermissionManager _permissionManager;
	
	/**
	 * Fallback agent that ignores every argument and always answers MODE_DENY_ONCE, so each
	 * request is refused for that one time only.
	 */
	static final UserPermissionAgent DEFAULT_AGENT = new UserPermissionAgent() {

	    /**
	     * @see com.ibm.oti.security.midp.UserPermissionAgent#checkPermission(java.lang.String, java.lang.String, int[], int)
	     */
	    public int checkPermission(String friendlyDomainName, String messageId, int[] modes, int selectedMode) {
	     // deny permission if no customized privileged agent is specified
	        return MODE_DENY_ONCE;
	    }

        public int checkPermission(String friendlyDomainName, String message, int[] modes, int selectedMode, String[] presets, boolean isDefaultModeBlanket) {
         // deny permission if no customized privileged agent is specified
            return MODE_DENY_ONCE;
        }
	};

	/**
	 * Asks whether a particular domain is granted a permission.
	 *
	 * @param friendlyDomainName
	 * @param messageId
	 * @param modes the choices given to the end user 
	 * @param selectedMode 
	 * @return the choice the end user made
	 */
	abstract public int  checkPermission(String friendlyDomainName, String messageId, int[] modes, int selectedMode);

	/**
	 * Same question as the four-argument form, with extra presets and a flag for whether the
	 * default mode is blanket.
	 */
	abstract public int  checkPermission(String friendlyDomainName, String messageId, int[] modes, int selectedMode, String[] presets, boolean isDefaultModeBlanket);
	
    public PermissionManager getPermissionManager() {
        return _permissionManager;
    }

    public void setPermissionManager(PermissionManager permissionManager) {
        _permissionManager = permissionManager;
    }

    /**
     * Implemented natively. Reports whether the platform offers its own permission dialog.
     */
    public static native boolean isNativeSupportPermissionDialog();
}
