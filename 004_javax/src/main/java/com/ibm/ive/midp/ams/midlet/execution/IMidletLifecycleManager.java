package com.ibm.ive.midp.ams.midlet.execution;

import javax.microedition.midlet.MIDlet;

/**
 * Drives MIDlets by integer id, class name or instance. bringMidletToFront(int) and
 * sendMidletToBackground require the MIDlet to be running already.
 */
public interface IMidletLifecycleManager {
	
	public boolean isMidletRunning(int id);
	
	public boolean isMidletInForeground(int id);
	
	/**
	 * Brings the midlet with the given id to the foreground.
	 * Precondition: Midlet is running.
	 * @param id
	 */ 
	public void bringMidletToFront(int id);
	
	public void bringMidletToFront(String className); 
	
	public void bringSuiteToFront();

	/**
	 * send the midlet to back
	 * Precondition: Midlet is running.
	 * 
	 * @param id
	 */
	public void sendMidletToBackground(int id);
	
	/**
	 * launches the given midlet
	 * 
	 * @param id
	 */
	public void launchMidlet(int id);
	
	/**
	 * pauses the given midlet
	 * 
	 * @param id
	 */
	public void pauseMidlet(int id);
	
	/**
	 * resume the given midlet
	 *
	 * @param id
	 */
	public void resumeMidlet(int id);
	
	/**
	 * shutdown the given midlet
	 * 
	 * @param id
	 */
	public void shutdownMidlet(int id);
	
	public int getMidletState(int id);
	
	public void launch(String className); 
	
	public void launch(MIDlet instance); 
	
    public void allowInstantiation();
    
    public boolean instantiationAllowed();
    
    public void incrementInstanceCount();
    
    /**
     * Manager-side counterparts of the MIDP MIDlet methods of the same names. Each takes the
     * MIDlet whose state is changing.
     */
    public boolean resumeRequest(MIDlet midlet);
    
    public void notifyDestroyed(MIDlet midlet);
    
    public void notifyPaused(MIDlet midlet);

}
