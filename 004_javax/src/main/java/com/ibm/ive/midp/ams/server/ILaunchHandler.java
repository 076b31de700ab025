/*
 * Strategy that MidletSuiteLauncher.launchMidlet hands each launch request to.
 */
package com.ibm.ive.midp.ams.server;

import com.ibm.ive.midp.ams.data.MidletSuiteInfo;

public interface ILaunchHandler {
	public boolean handleLaunch(MidletSuiteInfo info, int midletId); 
}
