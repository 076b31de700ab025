/*
 * Reports how many invocations are queued for the content handler registered under the requested
 * class name. When none is registered the result is 1 and no length is set.
 */
package com.ibm.weme.content.commands;

import com.ibm.ive.midp.ams.core.ClientCommand;
import com.ibm.weme.content.ContentHandlerRegistry;
import com.ibm.weme.content.ContentHandlerServer_AmsImpl;
import com.ibm.weme.content.requests.GetInvocationQueueLengthRequest;

public class GetInvocationQueueLengthCommand extends ClientCommand {

	public void run() {
		GetInvocationQueueLengthRequest request = (GetInvocationQueueLengthRequest)this.getRequest();
		ContentHandlerServer_AmsImpl handler = ContentHandlerRegistry.getDefault().getContentHandler(request.getClassName());
		
		if (handler == null) {
			request.setResult(1);
		} else {
			request.setLength(handler.getQueuedInvocationsLength());
		}
	}
}
