/*
 * Client-side proxy for a handler that runs as a MIDlet in the current MIDlet entity. It launches
 * the handler class and checks for it through the entity's MIDlet manager. It sends finish events
 * to the AMS through the request dispatcher. The next invocation is read from the content handler
 * registered in the default registry under the same class name.
 */
package com.ibm.weme.content.proxy;

import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.communications.RequestDispatcherAccess;
import com.ibm.ive.midp.ams.core.IRequestDispatcher;
import com.ibm.oti.multimidlet.BaseEntity;
import com.ibm.weme.content.ContentHandlerRegistry;
import com.ibm.weme.content.client.ContentHandlerServer_ClientImpl;
import com.ibm.weme.content.requests.InvocationEventRequest;

import javax.microedition.content.Invocation;

public class MidpClientProxy implements IContentHandlerClientProxy {
	ContentHandlerServer_ClientImpl fServer;
	
	public MidpClientProxy(ContentHandlerServer_ClientImpl server) {
		fServer = server;
	}

	public void activate() {
		MidletEntity entity = (MidletEntity)BaseEntity.getCurrentBaseEntity();
		entity.getMidletManager().getLifecycleManager().launch(fServer.getClassName());
	}

	public boolean isHandlerClassRunning() {
		MidletEntity entity = (MidletEntity)BaseEntity.getCurrentBaseEntity();
		// The handler counts as running when the MIDlet manager holds a MIDlet of the handler's
		// class.
		return entity.getMidletManager().getMidletByClassName(fServer.getClassName()) != null;
	}

	public void notifyFinished(Invocation invocation) {
		// When the app id equals 15001 nothing is sent; any other id sends a synchronous finished
		// event that carries this server's ID.
		if(fServer.getAppId() != 15001){
		// TODO: what registry?
		InvocationEventRequest event = new InvocationEventRequest(fServer.getID(), InvocationEventRequest.NOTIFY_INVOCATION_FINISHED, invocation);
		IRequestDispatcher dispatcher = RequestDispatcherAccess.getDispatcher();
		dispatcher.sendSyncRequest(event);
		}
	}

	/**
	 * The handler is looked up by the server's class name, so the client side and the registry
	 * entry must share that name.
	 */
	public Invocation getNextInvocation() {
		return ContentHandlerRegistry.getDefault().getContentHandler(fServer.getClassName()).getNextInvocation();
	}
}
