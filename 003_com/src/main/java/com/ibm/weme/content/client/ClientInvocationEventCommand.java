/*
 * Handles invocation events on the client side. A finished invocation is reported to the listener
 * of the registry that started it. A new invocation is announced to the local content handler
 * server, which is found first in RegistryLookup and otherwise through Registry.getServer. Other
 * event codes are ignored.
 */
package com.ibm.weme.content.client;

import com.ibm.ive.midp.ams.core.ClientCommand;
import com.ibm.weme.content.Access;
import com.ibm.weme.content.requests.InvocationEventRequest;

import javax.microedition.content.ContentHandlerException;
import javax.microedition.content.Invocation;
import javax.microedition.content.Registry;

public class ClientInvocationEventCommand extends ClientCommand {

	public void run() {
		InvocationEventRequest request = (InvocationEventRequest)this.getRequest();
		Invocation inv = request.getInvocation();
		
		switch(request.getEvent()) {
			case InvocationEventRequest.NOTIFY_INVOCATION_FINISHED:
				Registry registry = Registry.getRegistry(Access.getInvocationAccessor().getInvokingRegistryClassName(inv));
				Access.getRegistryAccessor().notifyListener(registry, inv);
				break;
			case InvocationEventRequest.NOTIFY_NEW_INVOCATION_AVAILABLE:
				ContentHandlerServer_ClientImpl clientImpl = null;
				try {
					String chClassName = Access.getInvocationAccessor().getContentHandlerClassName(inv);
					clientImpl = RegistryLookup.getServer(chClassName);
					if (clientImpl == null) {	
						// Registry.getServer throws ContentHandlerException when no server is
						// found; the exception is only printed.
						clientImpl = (ContentHandlerServer_ClientImpl)Registry.getServer(chClassName);
					}
					// notifyListener raises the available count, wakes a waiting getRequest, calls
					// the listener and activates the handler class if it is not running.
					clientImpl.notifyListener(inv);
				} catch (ContentHandlerException e) {
					e.printStackTrace();
				}
				break;
			default :
				break;
		}
	}
}
