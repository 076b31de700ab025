/*
 * Returns the client view of the AMS content handler registered under the requested class name.
 * When none is registered it sets result 1 and leaves the server unset.
 */
package com.ibm.weme.content.commands;

import com.ibm.ive.midp.ams.core.ClientCommand;
import com.ibm.weme.content.ContentHandlerRegistry;
import com.ibm.weme.content.ContentHandlerServer_AmsImpl;
import com.ibm.weme.content.requests.GetContentHandlerServerRequest;

public class GetContentHandlerServerCommand extends ClientCommand {

	public void run() {
		GetContentHandlerServerRequest request = (GetContentHandlerServerRequest)this.getRequest();
		ContentHandlerServer_AmsImpl handler = ContentHandlerRegistry.getDefault().getContentHandler(request.getClassName());
		
		if (handler == null) {
			request.setResult(1);
		} else {
			request.setContentHandlerServer(handler.getClientImpl());
		}
	}
}
