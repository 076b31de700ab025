package com.ibm.oti.lang;

import com.ibm.ive.midp.FastVector;

/**
 * Defines an application execution context.  
 */
public class ExecutionContextManager  {
	/**  Static state describing the operation mode **/
	private static int maxAppCount = 1;	/* maximum number of applications to be supported */
	private static FastVector appIdList = null;	 /* vector for storing the running applications */
	private static int lastAppId = -1;	/* used to verify that app id is not in use */
	
	/*
	 * Sets the maximum number of applications which can run concurrently. 
	 */
	public static void initialize (int allocate) {
		// With 1 the list is never created: every register gets id 0, and unregister does nothing
		// because no id counts as in use.
		maxAppCount = allocate;
		if ( maxAppCount > 1 ){			/* do we allow mutiple applications? */
			appIdList = new FastVector(maxAppCount);
		}
	}

	/**
	 * Allocate a new AppID and add it to list of active applications.
	 * @return the next available reusable app id.
	 */
	public static synchronized int allocateAppId() {

		if (maxAppCount == 1)		// if only a single application is permitted
			return 0;				// it always gets the AppID 0

		// find next available application ID up to method specified maximum
		int firstLastAppId = lastAppId;
		do{
			// Search starts after the last id handed out and wraps. With maxAppCount 4 and
			// lastAppId 3, the next id tried is 0.
			lastAppId = (lastAppId + 1) % maxAppCount;
		}while (firstLastAppId != lastAppId && isAppIdInUse( lastAppId ));

		// Coming back to the starting id means every other id was in use.
		if(firstLastAppId == lastAppId)	// Wrapped around without finding an ID, 
		{									// probably no entity to delete, 
			throw new IllegalArgumentException("appID > max number of apps");
		}

		// Remember this ID as a running application
		appIdList.addElement(new Integer(lastAppId));

        return lastAppId;  
	}
	
	public static synchronized void releaseAppId(int appid){

        // Forget this ID as a running application
		appIdList.removeElement(new Integer(appid));

		// set the search for next available number to start at the ID before the 
		// appId passed in
		lastAppId = appid -1;
	}
	
	public static boolean isAppIdInUse (int appid) {
		// -1 is the id of a controller that was never registered, so it never counts as in use.
		if( appIdList != null && appid != -1 ){	
			return appIdList.contains(new Integer(appid));
		}
		return false;
	}
	
	
	public static void register( MemoryController controller ) {
		// A controller that already holds an id keeps it; registering twice does not take a second
		// id.
		if(isAppIdInUse(controller.getAppID())){
			return;
		}
		int appid = allocateAppId();
		controller.setAppID( appid );
		registerMemoryController( appid, controller );
		
	}
	
	public static void unregister( MemoryController controller ) { // Need a MemoryController to call this.
		int releaseAppId = controller.getAppID();
		if(isAppIdInUse(releaseAppId)){
			releaseAppId(releaseAppId);
			deregisterMemoryController(releaseAppId);
		}
	}

	/*
	 * register an entity to receive controller events.
	 */
	private static native boolean registerMemoryController(int appId, Object controller);
	
	/*
	 * deregister an entity from receiving controller events.
	 */
	private static native boolean deregisterMemoryController( int appId );
}
