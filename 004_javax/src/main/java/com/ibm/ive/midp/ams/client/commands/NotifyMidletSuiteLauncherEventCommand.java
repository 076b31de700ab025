package com.ibm.ive.midp.ams.client.commands;

import com.ibm.ive.midp.ams.core.IMidletSuiteLauncherListener;
import com.ibm.ive.midp.ams.server.MidletSuiteLauncher;

/**
 * The suite side of the launcher's events: a listener set here is told of the suite and MIDlet
 * life-cycle events the launcher passes on.
 */
public class NotifyMidletSuiteLauncherEventCommand {

	public static void setListener(IMidletSuiteLauncherListener listener) {
		MidletSuiteLauncher.getDefault().addListener(listener);
	}
}
