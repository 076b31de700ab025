/*
 * Handler for http: URLs: prepare trims the URL and, when a permission manager is current,
 * strictly checks the http connector permission for it; launch opens it in the device browser.
 */
package com.ibm.ive.midp;

import com.ibm.ive.logging.ILogger;
import com.ibm.oti.security.midp.PermissionManager;

import javax.microedition.midlet.MIDlet;

class HttpRequest extends PlatformRequestHandler {
   		
	String url;
	
	public boolean launch() {
		ILogger.defaultLogger.debug("HttpRequest: fUrl=" + url);
		return Device.openPlatformBrowser(url);
	}
	
	/**
	 * Always false, so platformRequest reports false even after a successful launch.
	 */
	public boolean isHandled() {
		return false;
	}
	
    public void prepare(String url, MIDlet midlet) {
        this.url = url.trim();
        PermissionManager pm = PermissionManager.getCurrent();
        if(pm != null) {
        	pm.checkPermissionStrict("javax.microedition.io.Connector.http", new String [] {this.url});
        }    	    	
    }    
}
