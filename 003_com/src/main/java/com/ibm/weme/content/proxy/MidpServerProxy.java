/*
 * Server-side proxy for handlers that are MIDlets in installed suites. It finds the handler's
 * suite in MidletStorage by app id and asks MidletSuiteLauncher whether the suite and the handler
 * MIDlet are running. activate chooses one of three paths: direct activation, an asynchronous
 * request to the suite's client, or recording the MIDlet in static MidletEntity fields for a later
 * launch. New invocations go to the handler suite's client, while finished and error events go to
 * the listener of the invoking registry.
 */
package com.ibm.weme.content.proxy;

import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.core.IRequestDispatcher;
import com.ibm.ive.midp.ams.data.MidletSuiteInfo;
import com.ibm.ive.midp.ams.midlet.requests.ActivateMidletRequest;
import com.ibm.ive.midp.ams.server.ClientRegistry;
import com.ibm.ive.midp.ams.server.MidletStorage;
import com.ibm.ive.midp.ams.server.MidletSuiteLauncher;
import com.ibm.weme.content.Access;
import com.ibm.weme.content.ContentHandlerServerImpl;
import com.ibm.weme.content.IInvocationAccessor;
import com.ibm.weme.content.client.RegistryLookup;
import com.ibm.weme.content.requests.InvocationEventRequest;

import javax.microedition.content.Invocation;
import javax.microedition.content.Registry;

public class MidpServerProxy implements IContentHandlerServerSideProxy {
	ContentHandlerServerImpl fServer;
	
	public MidpServerProxy(ContentHandlerServerImpl server) {
		fServer = server;
	}
	
	public boolean isPersistent() {
		return true;
	}

	/**
	 * The appId argument is used only for logging and for choosing the special case; the suite
	 * lookup uses the server's own app id.
	 */
	public void activate(int appId) {
		
		Logger.log(486543375, 67108864,"MidpServerProxy activate >> app_id == "+ appId);
		
		MidletSuiteInfo info = MidletStorage.getByAppID(fServer.getAppId());
		// isRunning is false whenever no suite info is stored.
		boolean isRunning = info != null && MidletSuiteLauncher.getDefault().isMidletRunning(info.getSuiteName(), info.getVendor(), fServer.getClassName());
		
		
		// Special app id: activate the midlet directly
		if(appId == 15001){
			Logger.log(486543375, 67108864,"MidpServerProxy activateMidlet >> app_id == "+ appId);
			MidletSuiteLauncher.getDefault().activateMidlet(info, fServer.getClassName());
			
		} else
		
		// No stored suite info: ask the suite's client to activate the midlet
		if (info == null) {

			// Falls back to the suite name and vendor held by the server; when no client is
			// registered for them, activate does nothing.
			IRequestDispatcher dispatcher = ClientRegistry.getDefault().getClient(fServer.getSuiteName(), fServer.getVendorName());
			if (dispatcher != null) {
				ActivateMidletRequest request = new ActivateMidletRequest(fServer.getClassName());
				dispatcher.sendAsyncRequest(request);
			}
		// Not running: store the midlet to launch in this MIDP VM entity
		// so it can be retrieved once the suite is being launched.
		} else if (!isRunning) {
			// These fields are static, so they hold a single pending launch and a later activate
			// overwrites them.
			MidletEntity.midlet_active = true;
			MidletEntity.classNameToLaunch = fServer.getClassName();
			MidletEntity.infoToLaunch = info;
		}
	}

	/**
	 * True only when the handler's suite is running and RegistryLookup has a server registered for
	 * the handler class.
	 */
	public boolean isApplicationRunning() {
		if (!MidletSuiteLauncher.getDefault().isMidletSuiteRunning(fServer.getSuiteName(), fServer.getVendorName())) {
			return false;
		}
		if (RegistryLookup.getServer(fServer.getClassName()) == null) {
			return false;
		}
		return true;
	}

	/**
	 * The suite comes from the given appId, but the MIDlet checked is this proxy's handler class;
	 * an unknown appId gives false.
	 */
	public boolean isMidletSuiteRunning(int appId) {
		MidletSuiteInfo info = MidletStorage.getByAppID(appId);
		if (info == null || !MidletSuiteLauncher.getDefault().isMidletSuiteRunning(info.getSuiteName(), info.getVendor())) {
			return false;
		}
		if (!MidletSuiteLauncher.getDefault().isMidletRunning(info.getSuiteName(), info.getVendor(), fServer.getClassName())) {
			return false;
		}
		return true;
	}

	public boolean isHandlerClassRunning() {
		return MidletSuiteLauncher.getDefault().isMidletRunning(fServer.getSuiteName(), fServer.getVendorName(), fServer.getClassName());
	}

	public void notifyNewInvocation(Invocation invocation) {
		MidletSuiteInfo info = MidletStorage.getByAppID(fServer.getAppId());
		InvocationEventRequest request = new InvocationEventRequest(fServer.getID(), InvocationEventRequest.NOTIFY_NEW_INVOCATION_AVAILABLE, invocation);
		// Uses the stored suite's name and vendor when the app id is known, and otherwise the
		// server's own names.
		IRequestDispatcher dispatcher = info != null ? ClientRegistry.getDefault().getClient(info.getSuiteName(), info.getVendor()) : ClientRegistry.getDefault().getClient(fServer.getSuiteName(), fServer.getVendorName());
		dispatcher.sendSyncRequest(request);
	}

	/**
	 * Unlike the AMS proxy, this delivers the event to the listener of the registry whose class
	 * name the invocation records, not to a client dispatcher.
	 */
	public void notifyInvocationFinished(Invocation invocation) {
		IInvocationAccessor invocationAccessor = Access.getInvocationAccessor();
		Registry registry = RegistryLookup.getRegistry(invocationAccessor.getInvokingRegistryClassName(invocation));
		Access.getRegistryAccessor().notifyListener(registry, invocation);
	}

	/**
	 * The invoking suite must have a registered client, or a RuntimeException is thrown before any
	 * listener is told; after that, delivery matches notifyInvocationFinished.
	 */
	public void notifyInvocationError(Invocation invocation) {
		IInvocationAccessor access = Access.getInvocationAccessor();
		String suiteName = access.getInvokingSuiteName(invocation);
		String vendor = access.getInvokingAppVendorName(invocation);
		IRequestDispatcher dispatcher = ClientRegistry.getDefault().getClient(suiteName, vendor);
		if (dispatcher == null) throw new RuntimeException("Null dispatcher.");
		
		Registry registry = RegistryLookup.getRegistry(Access.getInvocationAccessor().getInvokingRegistryClassName(invocation));
		Access.getRegistryAccessor().notifyListener(registry, invocation);
	}

}
