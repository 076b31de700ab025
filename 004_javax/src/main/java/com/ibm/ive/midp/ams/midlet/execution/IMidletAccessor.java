package com.ibm.ive.midp.ams.midlet.execution;

import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Per-MIDlet lifecycle hooks that the execution layer calls; callers must keep the pre- and
 * postconditions below. Under MIDP, destroyApp(false) may refuse by throwing
 * MIDletStateChangeException, while destroyApp(true) must not.
 */
public interface IMidletAccessor {
		
	/**
	 * Destroys the application
	 * 
	 * @param unconditional
	 * @throws MIDletStateChangeException
	 * 
	 * Precondition: the app is not in destroyed mode.
	 * Postcondition: The app is in destroyed mode.
	 */ 
	public void destroyApp(boolean unconditional) throws MIDletStateChangeException;
	
	/**
	 * Pauses the application
	 * 
	 * Precondition: app is not in paused mode
	 * Postcondition: app is in paused mode.
	 */
	public void pauseApp();
	
	/**
	 * Starts up the app.
	 * 
	 * @throws MIDletStateChangeException
	 * Precondition: app is not already active.
	 * Postcondition: app is active.
	 */
	public void startApp(int isolateId) throws MIDletStateChangeException;
	
	public int getState();
	
	public void setState(int value);
	
	public void setLifecycleManager(IMidletLifecycleManager value);
	
	public boolean isFinished();
	
	public boolean isProcessingDestroyApp();
	
}
