package com.ibm.weme.content;

import com.ibm.ive.midp.ams.core.IMidletSuiteLauncherListener;

/**
 * IMidletSuiteLauncherListener implementation to be notified for MIDp only.
 * 
 */
public class MidletSuiteLauncherListener implements IMidletSuiteLauncherListener {

	/**
	 * Returns true unconditionally, for every suite.
	 */
	public boolean midletSuiteLaunching(String suiteName, String suite_id) {
		return true;
	}

	public void midletSuiteShuttingDown(String suiteName, String suite_id) {
	}

	public void midletSuiteExit(String suiteName, String suite_id) {
	}
	
	public boolean midletLaunching(String suiteName, String midlet_name, String suite_id) {
		return true;
	}
	
	public void midletLaunched(String suiteName, String midlet_name, String suite_id) {		
	}

	/**
	 * When a MIDP midlet shuts down, let its content handler clean up its invocations.
	 */
	public void midletShuttingDown(String suiteName, String midlet_name, String suite_id) {
		// The handler is looked up by suite id, and suites without a handler are ignored. Any
		// midlet of the suite shutting down triggers handleShutdown on that suite's handler.
		ContentHandlerServer_AmsImpl handler = ContentHandlerRegistry.getDefault().getContentHandler(suite_id);
		if (handler != null) {
			handler.handleShutdown();
		}
	}

	public void midletSuiteUnresponsive (String suiteName, String vendorName) {
	}

	public void midletPaused(String suiteName, String vendorName, String className) {
	}

	public void midletResumed(String suiteName, String vendorName, String className) {
	}

	/**
	 * Called when a MIDlet suite has exited without the watchdog.
	 * 
	 *  @param suiteName the name of the suite now shutdown
	 */
	public void midletSuiteExitWithoutWatchdog(String suiteName, String suite_id) {
	
	}

}
