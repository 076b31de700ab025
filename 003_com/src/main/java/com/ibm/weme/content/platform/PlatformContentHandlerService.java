/*
 * Runs a single content handler that accepts requests of every type and passes each one to native
 * platform code. initialize connects a client-side server and an AMS-side server through a pair of
 * in-process proxies, then registers the AMS side with the default registry. run then loops: it
 * blocks for a request, dispatches it natively and finishes it with a status. shutdown cancels the
 * blocking wait so that the loop can end.
 */
package com.ibm.weme.content.platform;

import com.ibm.ive.midp.ams.server.service.Service;
import com.ibm.weme.content.ContentHandlerRegistry;
import com.ibm.weme.content.ContentHandlerServer_AmsImpl;
import com.ibm.weme.content.client.ContentHandlerServer_ClientImpl;
import com.ibm.weme.content.proxy.AmsClientProxy;
import com.ibm.weme.content.proxy.AmsServerProxy;

import javax.microedition.content.ContentHandlerException;
import javax.microedition.content.Invocation;

/**
 * JSR 211 native/platform content handler service.
 * Provides a single content handler server which will
 * receive and respond to all native/platform content requests.
 * 
 */
public class PlatformContentHandlerService extends Service {

	
	/** Content handler id. */
	public static final String HANDLER_ID = PlatformContentHandlerService.class.getName();
	public static final String APP_NAME = "Platform Content Handler";
	
	/* PlatformHandler can handle anything of any type */
	private static final String[] ALL_CLASSES = { "*" };
	/**
	 * Zero-length array shared by several of the registration arguments in initialize, so the
	 * handler declares nothing beyond its wildcard type.
	 */
	private static final String[] EMPTY_CLASSES = { };

	/**
	 * Client-side server that run polls for requests; serverProxy also delivers new-invocation
	 * notifications to it.
	 */
	private ContentHandlerServer_ClientImpl fServer;
	
	protected void initialize() {
		AmsClientProxy clientProxy = new AmsClientProxy();
		AmsServerProxy serverProxy = new AmsServerProxy();
		// Requests reach the AMS side through clientProxy and notifications come back through
		// serverProxy, so both proxies need their peers set before registration makes the handler
		// visible.
		fServer = new ContentHandlerServer_ClientImpl(clientProxy);
		
		
		ContentHandlerServer_AmsImpl serverImpl =
			new ContentHandlerServer_AmsImpl(
					serverProxy,
					1,
					HANDLER_ID,
					getClass().getName(),
					APP_NAME,
					"AMSMidlet",
					"IBM",
					null,
					null,
					ALL_CLASSES,
					EMPTY_CLASSES,
					EMPTY_CLASSES,
					null,
					EMPTY_CLASSES, true);
		clientProxy.setServer(serverImpl);

		serverProxy.setClient(fServer);
 		serverProxy.setServer(serverImpl);

		// A registration failure is only printed; initialize still returns normally and run will
		// still poll fServer.
		try {
			ContentHandlerRegistry.getDefault().register(serverImpl);
		} catch (ContentHandlerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		for (;;) {
			// The argument true makes this call block until a request arrives; shutdown calls
			// cancelGetRequest to interrupt the wait, and a null result ends the loop.
			Invocation invocation = fServer.getRequest(true);
			if (invocation == null) {
				break;
			}

			int status = dispatchInvocation(invocation);

			// Every request taken here is finished, with either OK or CANCELLED, so the caller
			// always gets a result.
			fServer.finish(invocation, status);
		}
	}

	/**
	 * Returns OK only when the invocation has a URL and the native code accepts the "open" action
	 * for it; a null URL or a false native result gives CANCELLED.
	 */
	private int dispatchInvocation(Invocation invocation) {

		/* Dispatch to platform. */
		String args = format(invocation.getArgs());
		if (invocation.getURL() != null) {
			if (handleInvocation("open", invocation.getURL(), args)) {
				return Invocation.OK;
			}
		}
		return Invocation.CANCELLED;
	}

	/**
	 * Appends a space after each argument, so {"a", "b"} gives "a b " and an empty array gives "".
	 */
	private String format(String[] strings) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < strings.length; i++) {
			buffer.append(strings[i]);
			buffer.append(' ');
		}
		return buffer.toString();
	}

	/**
	 * Implemented natively; dispatchInvocation treats a true result as success.
	 */
	private native boolean handleInvocation(String actionId, String url, String args);
	
	protected void shutdown() {
		fServer.cancelGetRequest();
	}


	/**
	 * {@inheritDoc}
	 *
	 * ID of <code>&quot;AMS-JSR211-CHAPI-PlatformHandlerService&quot;</code>.
	 */
	protected String getName() {
		return "AMS-JSR211-CHAPI-PlatformHandlerService";
	}

}
