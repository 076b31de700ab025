/*
 * Hands the next invocation of the named content handler to the requester as a copy made by the
 * invocation accessor.
 */
package com.ibm.weme.content.commands;

import com.ibm.ive.midp.ams.core.ClientCommand;
import com.ibm.weme.content.Access;
import com.ibm.weme.content.ContentHandlerRegistry;
import com.ibm.weme.content.ContentHandlerServer_AmsImpl;
import com.ibm.weme.content.requests.GetNextInvocationRequest;

import javax.microedition.content.Invocation;

public class GetNextInvocationCommand extends ClientCommand {

	public void run() {
		GetNextInvocationRequest request = (GetNextInvocationRequest)this.getRequest();
		ContentHandlerServer_AmsImpl serverImpl = ContentHandlerRegistry.getDefault().getContentHandler(request.getClassName());
		Invocation invocation = (serverImpl == null) ? null : serverImpl.getNextInvocation();
		
		// A missing handler and an empty queue both lead to the else branch, which sends a null
		// invocation and result 1.
		if (invocation != null) {
			request.setInvocation(Access.getInvocationAccessor().copyNextInvocation(invocation));
		} else {
			request.setInvocation(null);
			request.setResult(1);
		}
	}
}
