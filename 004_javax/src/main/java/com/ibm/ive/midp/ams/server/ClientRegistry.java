package com.ibm.ive.midp.ams.server;

import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.communications.RequestDispatcher;
import com.ibm.ive.midp.ams.core.IRequestDispatcher;

/**
 * The AMS's view of the registered suites as request clients, by MIDlet-Name and MIDlet-Vendor.
 */
public class ClientRegistry {
	private static ClientRegistry instance;

	public static synchronized ClientRegistry getDefault() {
		if (instance == null) {
			instance = new ClientRegistry();
		}
		return instance;
	}

	/**
	 * A dispatcher to the suite's execution context, or null when the suite is not registered.
	 */
	public IRequestDispatcher getClient(String suiteName, String vendorName) {
		MidletSuiteProxy proxy = MidletSuiteLauncher.getDefault().getProxy(suiteName, vendorName);
		if (proxy == null) {
			return null;
		}
		MidletEntity entity = proxy.getEntity();
		return new RequestDispatcher(entity, entity.getMidletManager().getExecutionContext().getCommandFactory());
	}

	/**
	 * The context id the suite registered with, or -1.
	 */
	public int getRemoteIDbyAppnameAndVendor(String suiteName, String vendorName) {
		MidletSuiteProxy proxy = MidletSuiteLauncher.getDefault().getProxy(suiteName, vendorName);
		return proxy == null ? -1 : proxy.getRemoteClientId();
	}
}
