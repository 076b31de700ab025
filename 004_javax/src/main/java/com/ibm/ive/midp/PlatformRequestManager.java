/*
 * Maps URL schemes to handler class names and keeps, per entity, the handlers whose requests are
 * pending. platformRequest picks the handler by the longest matching scheme, creates it by
 * reflection, lets it prepare and check permissions, records it under the current entity, then
 * runs it; the handler's run unregisters it afterwards. cancelAll marks every pending handler of
 * the current entity so a later run skips launch. All public entry points throw SecurityException
 * unless the caller is bootstrap code.
 */
package com.ibm.ive.midp;

import com.ibm.oti.lang.Entity;
import com.ibm.oti.vm.VM;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

/**
 * Manager of platform request handler. 
 * Supporting registration and action dispatches  
 */
public class PlatformRequestManager {
	/**
	 * Lowercase scheme prefix, colon included, to class name; registering a scheme again replaces
	 * its class.
	 */
	private static Hashtable handlerClasses  = new Hashtable();
	/**
	 * Entity to the FastVector of handlers recorded but not yet unregistered.
	 */
	private static Hashtable pendingRequests = new Hashtable(); 
	
	static {
		registerHandler("http:",  "com.ibm.ive.midp.HttpRequest");
		registerHandler("tel:",   "com.ibm.ive.midp.DialRequest");
		registerHandler("https:", "com.ibm.ive.midp.HttpsRequest");		
		registerHandler("rtsp:",  "com.ibm.ive.midp.RtspRequest");
	}
	
	public static void registerHandler(String scheme, String clazz) {
		if (!VM.callerIsBootstrap()) throw new SecurityException();
		handlerClasses.put(scheme, clazz);
	}
	
	public static void cancelAll() {
		if (!VM.callerIsBootstrap()) throw new SecurityException();
		if ((pendingRequests != null) && pendingRequests.size() != 0){
			synchronized(pendingRequests) {
				Entity ent = Entity.getCurrentEntity();
				if (pendingRequests.containsKey(ent)) {
					FastVector requests = (FastVector) pendingRequests.get(ent);
					int length = requests.size();
					for (int i=0; i< length; i++) {
						PlatformRequestHandler request = (PlatformRequestHandler) requests.elementAt(i);
						request.cancel();
					}
					// Dropping the list means a cancelled handler's later run finds no entry and
					// unregister does nothing.
					pendingRequests.remove(ent);
				}
			}
		}
	}

	public static boolean platformRequest(MIDlet midlet, String url) throws ConnectionNotFoundException {
		if (!VM.callerIsBootstrap()) throw new SecurityException();
		PlatformRequestHandler request = findHandler(url);
		// Reached when no scheme matches or the class cannot be loaded or instantiated.
		if (request == null) throw new ConnectionNotFoundException();
		try {
			request.prepare(url, midlet);
		} catch (SecurityException e) {
			// Security failures stay SecurityException; any other prepare failure,
			// IllegalArgumentException included, becomes ConnectionNotFoundException.
			throw new SecurityException(e.getMessage());
		} catch (Exception e) {
			throw new ConnectionNotFoundException(e.getMessage());
		}
		
		synchronized(pendingRequests) {
			Entity ent = Entity.getCurrentEntity();
			FastVector requests = (FastVector) pendingRequests.get(ent);
			if (requests == null) {
				requests = new FastVector();
				requests.addElement(request);
				pendingRequests.put(ent, requests);
			} else {
				requests.addElement(request);
			}
		}
		
		// This is a MIDlet. Handle the request immediately.
		if (midlet != null) {
			// Runs on the calling thread: launches unless cancelled, then unregisters, so the
			// entry lasts only for this call.
			request.run();
			return request.isHandled();
		}
		
		// With a null midlet the handler stays pending and this exception is thrown.
		throw new RuntimeException();
	} 
	
	static void unregister(PlatformRequestHandler request) {
		synchronized (pendingRequests) {
			if ((pendingRequests != null) && pendingRequests.size() > 0) {
				Entity ent = Entity.getCurrentEntity();
				if (pendingRequests.containsKey(ent)) {
					FastVector requests = (FastVector) pendingRequests.get(ent);
					if (requests.contains(request)) {
						requests.removeElement(request);
					}
					// Removing the empty list keeps the entity from lingering as a key.
					if (requests.size() == 0){
						pendingRequests.remove(ent);
					}
				}
			}
		}
	}
	
	private static PlatformRequestHandler findHandler(String url) {
		// Lowercased only for matching; prepare receives the caller's original string.
		url = url.trim().toLowerCase();
		Enumeration keys = handlerClasses.keys();
		
		// the longest registered scheme the URL starts with wins
		String handlerScheme = null;
		while (keys.hasMoreElements()) {
			String scheme = (String) keys.nextElement();
			// For "TEL:123" the lowered "tel:123" matches only "tel:", which selects the dial
			// handler class.
			if (url.startsWith(scheme)) {
				if (handlerScheme == null) {
					handlerScheme = scheme;
				} else {
					if (scheme.length() > handlerScheme.length())
						handlerScheme = scheme;
				}
			}
		}
		if (handlerScheme == null) return null;
		
		String className = (String) handlerClasses.get(handlerScheme);
		try {
            Class c = Class.forName(className);
            return (PlatformRequestHandler)c.newInstance();
        } catch (Exception e) {
        	// Any load, instantiation or cast failure yields null.
        	return null;
        }
	}
}
