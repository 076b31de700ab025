package com.ibm.ive.midp.ams.core;

/**
 * Told of the life cycle of suites and of their MIDlets, by suite name, vendor name and MIDlet
 * class name. A false answer to one of the launching calls stops that launch.
 */
public interface IMidletSuiteLauncherListener {
	public boolean midletSuiteLaunching(String suiteName, String vendorName);

	public void midletSuiteShuttingDown(String suiteName, String vendorName);

	public void midletSuiteExit(String suiteName, String vendorName);

	public void midletSuiteUnresponsive(String suiteName, String vendorName);

	public boolean midletLaunching(String suiteName, String vendorName, String className);

	public void midletLaunched(String suiteName, String vendorName, String className);

	public void midletPaused(String suiteName, String vendorName, String className);

	public void midletResumed(String suiteName, String vendorName, String className);

	public void midletShuttingDown(String suiteName, String vendorName, String className);
}
