/*
 * Processes invocation events on the AMS side. For a new invocation it finds the handlers that
 * accept it, picks one by exact type, and starts it either as a native invocation or as a new Java
 * invocation depending on its app id. For a finished invocation it passes the invocation to the
 * handler registered under the invocation's class name. Exceptions from the lookup become result
 * codes on the request.
 */
package com.ibm.weme.content.commands;

import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.ams.core.ClientCommand;
import com.ibm.weme.content.Access;
import com.ibm.weme.content.ContentHandlerRegistry;
import com.ibm.weme.content.ContentHandlerServer_AmsImpl;
import com.ibm.weme.content.requests.IChapiRequestConstants;
import com.ibm.weme.content.requests.InvocationEventRequest;

import java.io.IOException;

import javax.microedition.content.ContentHandlerException;
import javax.microedition.content.Invocation;

public class ServerInvocationEventCommand extends ClientCommand {

	public void run() {
		InvocationEventRequest request = (InvocationEventRequest)this.getRequest();
		Invocation invocation = request.getInvocation();
		
		// A null invocation ends the command without setting any result.
		if (invocation == null)
			return;
		
		switch (request.getEvent()) {
			case InvocationEventRequest.NOTIFY_NEW_INVOCATION_AVAILABLE:
				try {
					ContentHandlerServer_AmsImpl[] servers = ContentHandlerRegistry.getDefault().getContentHandlersForInvocation(request.getId(), invocation);
					
					// find exact handler
					ContentHandlerServer_AmsImpl serverImpl = pickServer(servers, request.getInvocation());
					
					// App ids below 15000 go native under their own id. 15000 itself and ids above
					// 15001 take the last branch.
					if (serverImpl.getAppId() < 15000) {
						serverImpl.handleNativeInvocation(serverImpl.getAppId(), invocation);
					} else if (serverImpl.getAppId() == 15001) {
						// app id 15001 is redirected to the native shop application (id 38)
						Logger.log(486543375, 67108864, "converting the request to launch shop application for native shop");
						serverImpl.handleNativeInvocation(38, invocation);
					} else {
						Logger.log(486543375, 67108864, "change hardlimit");
						// The memory limit is raised before the Java handler receives the
						// invocation.
						Device.increaseSystemMemoryLimit(3000);
						serverImpl.handleNewInvocation(serverImpl.getAppId(), invocation);
					}
					
				} catch (ContentHandlerException e) {
					request.setResult(IChapiRequestConstants.CONTENT_HANDLER_EXCEPTION);
				} catch (IOException e) {
					request.setResult(IChapiRequestConstants.IO_EXCEPTION);
				} catch (IllegalArgumentException e) {
					request.setResult(IChapiRequestConstants.ILLEGAL_ARGUMENT_EXCEPTION);
				}
				break;
			case InvocationEventRequest.NOTIFY_INVOCATION_FINISHED:
				String chClassName = Access.getInvocationAccessor().getContentHandlerClassName(invocation);
				ContentHandlerServer_AmsImpl chServer = ContentHandlerRegistry.getDefault().getContentHandler(chClassName);
				chServer.handleInvocationFinished(invocation);
				break;
			default :
				break;
		}
	}
	
	/**
	 * Returns the first server whose exact type matches the invocation type. With no type or no
	 * match it falls back to the first candidate, so the order the registry returns decides that
	 * fallback.
	 */
	ContentHandlerServer_AmsImpl pickServer(ContentHandlerServer_AmsImpl[] servers, Invocation invocation) {
		if (invocation.getType() == null) {
			return servers[0];
		} else {
			for (int i = 0; i < servers.length; i++) {
				if (servers[i].handlesExactType(invocation.getType())) {
					return servers[i];
				}
			}
		}
		return servers[0]; // fallback
	}
}
