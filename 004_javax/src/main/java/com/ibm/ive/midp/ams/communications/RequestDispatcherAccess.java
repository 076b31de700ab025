package com.ibm.ive.midp.ams.communications;

import com.ibm.ive.midp.ams.core.IRequestDispatcher;
import com.ibm.ive.midp.ams.server.AmsApplication;

/**
 * The dispatcher through which MIDlet suites send requests to the AMS.
 */
public class RequestDispatcherAccess {
	private static IRequestDispatcher dispatcher;

	public static synchronized IRequestDispatcher getDispatcher() {
		if (dispatcher == null) {
			AmsApplication ams = AmsApplication.getDefault();
			dispatcher = new RequestDispatcher(ams, ams.getCommandFactory());
		}
		return dispatcher;
	}
}
