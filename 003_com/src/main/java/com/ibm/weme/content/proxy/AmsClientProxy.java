/*
 * Client-side proxy for a handler hosted inside the AMS itself. It reports the handler as always
 * running, has nothing to activate, and forwards calls to the server given to setServer.
 */
package com.ibm.weme.content.proxy;

import com.ibm.weme.content.ContentHandlerServer_AmsImpl;

import javax.microedition.content.Invocation;

public class AmsClientProxy implements IContentHandlerClientProxy {
	ContentHandlerServer_AmsImpl fServer;

	public void setServer(ContentHandlerServer_AmsImpl server) {
		fServer = server;
	}

	public void activate() {
	}

	public boolean isHandlerClassRunning() {
		return true;
	}

	public void notifyFinished(Invocation invocation) {
		fServer.handleInvocationFinished(invocation);
	}

	public Invocation getNextInvocation() {
		return fServer.getNextInvocation();
	}
}
