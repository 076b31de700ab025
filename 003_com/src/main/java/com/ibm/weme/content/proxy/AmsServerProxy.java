/*
 * Server-side proxy for the in-process platform handler. It reports itself as non-persistent and
 * as always running, and it passes new invocations straight to the client-side server. Finish and
 * error events go as synchronous requests to the client dispatcher of the invoking suite.
 * setClient and setServer must both be called before any notification arrives.
 */
package com.ibm.weme.content.proxy;

import com.ibm.ive.midp.ams.core.IRequestDispatcher;
import com.ibm.ive.midp.ams.server.ClientRegistry;
import com.ibm.weme.content.Access;
import com.ibm.weme.content.ContentHandlerServer_AmsImpl;
import com.ibm.weme.content.IInvocationAccessor;
import com.ibm.weme.content.client.ContentHandlerServer_ClientImpl;
import com.ibm.weme.content.requests.InvocationEventRequest;

import javax.microedition.content.Invocation;

public class AmsServerProxy implements IContentHandlerServerSideProxy {
	ContentHandlerServer_ClientImpl fClient;
	ContentHandlerServer_AmsImpl fServer;
	
	public AmsServerProxy() {
	}

	public void setClient(ContentHandlerServer_ClientImpl client) {
		fClient = client;
	}
	
	public void setServer(ContentHandlerServer_AmsImpl server) {
		fServer = server;
	}
	
	public boolean isPersistent() {
		return false;
	}

	public void activate(int suiteID) {
	}

	public boolean isApplicationRunning() {
		return true;
	}
	
	public boolean isMidletSuiteRunning(int suiteID) {
		return true;
	}

	public boolean isHandlerClassRunning() {
		return true;
	}

	public void notifyNewInvocation(Invocation invocation) {
		fClient.notifyListener(invocation);
	}

	/**
	 * The caller is located from the suite name and vendor recorded in the invocation; when that
	 * suite has no registered client, the event is dropped without error.
	 */
	public void notifyInvocationFinished(Invocation invocation) {
		IInvocationAccessor access = Access.getInvocationAccessor();
		String suiteName = access.getInvokingSuiteName(invocation);
		String vendor = access.getInvokingAppVendorName(invocation);

		/* Send to CHClient of caller. */
		IRequestDispatcher client = ClientRegistry.getDefault().getClient(suiteName, vendor);
		if (client != null)
			client.sendSyncRequest(new InvocationEventRequest(fServer.getID(), InvocationEventRequest.NOTIFY_INVOCATION_FINISHED, invocation));
	}


	/**
	 * Follows the same route and sends the same finished event type as notifyInvocationFinished,
	 * but throws instead of skipping when no dispatcher is found.
	 */
	public void notifyInvocationError(Invocation invocation) {
		IInvocationAccessor access = Access.getInvocationAccessor();
		String suiteName = access.getInvokingSuiteName(invocation);
		String vendor = access.getInvokingAppVendorName(invocation);
		
		IRequestDispatcher client = ClientRegistry.getDefault().getClient(suiteName, vendor);
		if (client == null) throw new RuntimeException("Null dispatcher.");
		
		client.sendSyncRequest(new InvocationEventRequest(fServer.getID(), InvocationEventRequest.NOTIFY_INVOCATION_FINISHED, invocation));
	}
}
