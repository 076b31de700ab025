/*
 * Removes the content handler registered under the requested class name from the default registry.
 * The result is 0 when it was unregistered and 1 otherwise.
 */
package com.ibm.weme.content.commands;

import com.ibm.ive.midp.ams.core.ClientCommand;
import com.ibm.weme.content.ContentHandlerRegistry;
import com.ibm.weme.content.requests.UnregisterRequest;

public class UnregisterCommand extends ClientCommand {

	public void run() {
		UnregisterRequest request = (UnregisterRequest)this.getRequest();
		int result = ContentHandlerRegistry.getDefault().unregisterContentHandler(request.getClassName()) ? 0 : 1;
		request.setResult(result);
	}
}
