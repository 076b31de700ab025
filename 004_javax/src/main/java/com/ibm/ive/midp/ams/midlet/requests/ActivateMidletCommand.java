/*
 * Needs the target suite's entity current, as the dispatcher sets it, to reach that suite's MIDlet
 * manager.
 */
package com.ibm.ive.midp.ams.midlet.requests;

import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.core.ClientCommand;
import com.ibm.ive.midp.ams.midlet.execution.MidletManager;
import com.ibm.oti.lang.Entity;

/**
 * Serves an ActivateMidletRequest in the suite it was sent to.
 */
public class ActivateMidletCommand extends ClientCommand {

	public void run() {
		String className = ((ActivateMidletRequest) getRequest()).getClassName();
		MidletManager manager = ((MidletEntity) Entity.getCurrentEntity()).getMidletManager();
		// A MIDlet of that class already known to the manager is brought forward instead of
		// launched again.
		if (manager.getMidletByClassName(className) != null) {
			manager.getLifecycleManager().bringMidletToFront(className);
		} else {
			manager.getLifecycleManager().launch(className);
		}
	}
}
