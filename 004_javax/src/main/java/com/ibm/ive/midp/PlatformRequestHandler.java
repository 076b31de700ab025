package com.ibm.ive.midp;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * An abstract helper for launching device supported platform request. 
 */
public abstract class PlatformRequestHandler implements Runnable {
	
	public static Object LOCK = new Object();
	
    private boolean cancelled;

    private static Vector listeners = new Vector();

    public static void addPlatforRequestHandlerListener(IPlatforRequestListener listener) {
        listeners.addElement(listener);
    }

    public static void removePlatforRequestHandlerListener(IPlatforRequestListener listener) {
        listeners.removeElement(listener);
    }

    /**
     * Called by the device with the type of the platform service it starts.
     */
    static void notifyPlatforRequest(int platformRequestType) {
        for (int i = 0; i < listeners.size(); i++) {
            ((IPlatforRequestListener) listeners.elementAt(i)).notifyPlatforRequest(platformRequestType);
        }
    }

	/**
	 * Launching underlying platform service
	 * @return true, if launched; false otherwise
	 */
    public abstract boolean launch();
    
	/**
	 * To indicate whether the request has been actually processed by handler.
	 */    
    public abstract boolean isHandled();
    
    /**
     * Running a platform request, if the handler hadn't been cancelled.
     */         
    public void run() {
        // launch and cancel share this lock, so a cancel either prevents launch or waits until it
        // returns.
        synchronized(this) {
        	if (!cancelled){
        		launch();
        	}
        }
        // Runs whether or not launch happened, so a cancelled handler is still removed.
        PlatformRequestManager.unregister(this);
    }

    /**
     * To set cancel flag of the handler, if not running
     */
    public void cancel() {
        synchronized(this) {
        	cancelled = true;
        }
    }
    
    /**
     * Prepare the request for the URL and check platform permission
     */
    public abstract void prepare(String url, MIDlet midlet)
        throws IllegalArgumentException;

}
