/*
 * Wraps the native display. The static openDisplay obtains a display handle and wraps it in a new
 * Display. Instance methods then query bounds, system colours and peer-thread validity, or beep,
 * through that handle. getPointerThreshold is static and needs no open display.
 */
package com.ibm.oti.awt.metal.widgets;

import com.ibm.oti.awt.metal.graphics.ColorPeer;
import com.ibm.oti.awt.metal.graphics.Device;

import java.awt.Rectangle;

public class Display extends Device {
	private final native Rectangle nativeGetBounds(int peerHandle);
	private final native int nativeGetSystemColor(int peerHandle, int systemColorID);
	private final native void nativeBeep(int peerHandle);
	private static final native int nativeOpenDisplay();
	private static final native int nativeGetPointerThreshold();
	private final native boolean nativeIsValidPeerThread(int peerHandle);
	
	public boolean isValidPeerThread() {
		return nativeIsValidPeerThread(fPeerHandle);
	}
	public Rectangle getBounds() {
		return nativeGetBounds(fPeerHandle);
	}
	public static int getPointerThreshold(){
		return nativeGetPointerThreshold();
	}
	/**
	 * Each call wraps the returned colour handle in a new ColorPeer, so repeated lookups give
	 * separate objects.
	 */
	public ColorPeer getSystemColor(int systemColorID) {
		int peerHandle = nativeGetSystemColor(fPeerHandle,systemColorID);
		return new ColorPeer(peerHandle);
	}
	public void beep() {
		nativeBeep(fPeerHandle);
	}
	public static Display openDisplay(){
		int peerHandle = nativeOpenDisplay();
		return new Display(peerHandle);
	}
	public Display(int handle) {
		super(handle);
	}
}
