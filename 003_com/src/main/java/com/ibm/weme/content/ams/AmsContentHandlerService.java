/*
 * Runs the AMS-side content handler that installs MIDlet suites from JAR and JAD invocations.
 * initialize builds a client view (fServer) and an AMS server object, links them through a client
 * proxy and a server proxy, and registers the server with the default registry. run then blocks in
 * fServer.getRequest, passes each invocation to dispatchInvocation and finishes it with the
 * returned status. shutdown cancels the blocked request so that run returns. fServer is created
 * only in initialize, so run and shutdown need initialize to have run first.
 */
package com.ibm.weme.content.ams;

import com.ibm.ive.midp.ams.core.IInstallAdviser;
import com.ibm.ive.midp.ams.server.AmsApplication;
import com.ibm.ive.midp.ams.server.MidletSuiteInstaller;
import com.ibm.ive.midp.ams.server.service.Service;
import com.ibm.weme.content.ContentHandlerRegistry;
import com.ibm.weme.content.ContentHandlerServer_AmsImpl;
import com.ibm.weme.content.client.ContentHandlerServer_ClientImpl;
import com.ibm.weme.content.proxy.AmsClientProxy;
import com.ibm.weme.content.proxy.AmsServerProxy;

import javax.microedition.content.ContentHandlerException;
import javax.microedition.content.Invocation;

public class AmsContentHandlerService extends Service {
	/**
	 * handler ID 
	 */
	public static final String HANDLER_ID = AmsContentHandlerService.class.getName();

	public static final String APP_NAME = "AMS Content Handler";

	public static final String AMS_COMMAND_TYPE = "ibm/midp/ams";
	
	public static final String TYPE_JAR = "application/java-archive";
	public static final String TYPE_JAD = "text/vnd.sun.j2me.app-descriptor";
	
	public static final String SUFFIX_JAR = "jar";
	public static final String SUFFIX_JAD = "jad";
	
	/**
	 * Client view that run reads requests from and finishes them through; it is set only in
	 * initialize.
	 */
	private ContentHandlerServer_ClientImpl fServer;

	protected void initialize() {
		// proxies
		AmsClientProxy clientProxy = new AmsClientProxy();
		AmsServerProxy serverProxy = new AmsServerProxy();
			
		// create client and server architecture combo
		fServer = new ContentHandlerServer_ClientImpl(clientProxy);
		
		ContentHandlerServer_AmsImpl server = new ContentHandlerServer_AmsImpl(
				serverProxy,
				1,
				HANDLER_ID,
				this.getClass().getName(),
				APP_NAME,
				"AMSMidlet", //App Class
				"IBM",
				null, //authority
				null, //version
				new String[] {
					AMS_COMMAND_TYPE,
					TYPE_JAR,
					TYPE_JAD
				},      // types
				new String[] {	
					SUFFIX_JAD,
					SUFFIX_JAR
				},    // suffixes
				new String[]{   // actions
				},
				null,	//ActionNameMaps
				new String[]{
				},			// Array of String (Midlet ids)
				true
		);
		
		// Links the proxies both ways: the client proxy forwards to the AMS server object, and the
		// server proxy reports back to fServer. Registration comes after this, so the wiring is
		// complete by the time the server is registered.
		clientProxy.setServer(server);
		serverProxy.setClient(fServer);
		serverProxy.setServer(server);
		
		// register the AMS CH
		try {
			ContentHandlerRegistry.getDefault().register(server);
		} catch (ContentHandlerException e) {
			// A failed registration is only printed; initialize still returns normally and run
			// will then wait for requests.
			e.printStackTrace();
		}
	}
	
	public void run() {
		while (true) {
			// getRequest returns queued invocations even after shutdown has cancelled, so the loop
			// drains the queue and stops only when none remain.
			Invocation request = fServer.getRequest(true);
			
			// null is returned when getRequest has been cancelled
			if (request == null) {
				return;
			}
			
			int status = dispatchInvocation(request);
			// finish accepts only an active or held invocation and a status of 5, 6 or 8;
			// dispatchInvocation returns only 5 or 6.
			fServer.finish(request, status);			
		}
	}
	
	/*
	 * Installs the MIDlet suite for JAR and JAD requests; returns 6 if the
	 * installation failed, otherwise 5.
	 */
	private int dispatchInvocation(Invocation invocation) {
		// Any other type, such as AMS_COMMAND_TYPE, skips installation and is finished with 5.
		if (invocation.getType().equals(TYPE_JAR) || invocation.getType().equals(TYPE_JAD)) {
			IInstallAdviser adviser = AmsApplication.getDefault().getUI().getInstallAdviser(true, invocation.getURL());
			if (MidletSuiteInstaller.getDefault().installMidletSuite(invocation.getURL(), adviser, false) == null)
				return 6;			
		}
			
		return 5;
	}
	
	protected void shutdown() {
		fServer.cancelGetRequest();
	}
	
	protected String getName() {
		return "AMS-JSR211-CHAPI-AmsAccess";
	}
}
