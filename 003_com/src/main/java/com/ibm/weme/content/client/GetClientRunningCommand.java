/*
 * Answers whether a content handler server for the requested class name is held in RegistryLookup
 * on this side: the result is 0 if so and 1 if not.
 */
package com.ibm.weme.content.client;

import com.ibm.ive.midp.ams.core.ClientCommand;

public class GetClientRunningCommand extends ClientCommand {

	public void run() {
		GetClientRunningRequest request = (GetClientRunningRequest)this.getRequest();
		boolean running = (RegistryLookup.getServer(request.getClassName()) != null);
		request.setResult(running ? 0 : 1);
	}
}
