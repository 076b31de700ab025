/*
 * A singleton that forwards pause and resume requests to native code by context ID. The MIDlet
 * argument is not passed on.
 */
package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

public class MTKMidletNativeRequestHandler {
	private static MTKMidletNativeRequestHandler INSTANCE = new MTKMidletNativeRequestHandler();
	
	private MTKMidletNativeRequestHandler() {
	}
	
	public static MTKMidletNativeRequestHandler getInstance() {
        if (INSTANCE == null) {
        	INSTANCE = new MTKMidletNativeRequestHandler();
        }
        return INSTANCE;
    }
	
	public void notifyPaused(MIDlet currentMidlet, int contextID){
		requestPaused(contextID);
	}
	
	public void resumeRequest(MIDlet currentMidlet, int contextID){
		requestResume(contextID);
	}
	
	private native void init();
	private native void requestPaused(int contextID);
	private native void requestResume(int contextID);
}
