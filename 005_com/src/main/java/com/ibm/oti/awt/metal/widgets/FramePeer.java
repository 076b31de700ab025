/*
 * Top-level frame peer created from a display handle and style, with a null display sent as 0. It
 * forwards the icon image, menu bar, and minimized and maximized state to native code. Each peer
 * argument is sent as its handle, or 0 when null.
 */
package com.ibm.oti.awt.metal.widgets;

import com.ibm.oti.awt.metal.image.ImagePeer;

public class FramePeer extends WindowPeer {

	/**
	 * Constant false, not read anywhere in this class.
	 */
	public static final boolean SUPPORTS_RESIZING = false;
	

	private static final native int newFramePeer(int displayHandle,int style);
	private final native void nativeSetImage(int peerHandle, int imageHandle);
	private final native void nativeSetMenuBar(int peerHandle, int menuBarHandle);
	
	private final native boolean nativeGetMinimized(int peerHandle);
	private final native void nativeSetMaximized(int peerHandle, boolean maximized);
	private final native void nativeSetMinimized(int peerHandle, boolean minimized);


	public void setImage(ImagePeer image) {
		nativeSetImage(fPeerHandle,(image==null) ? 0 : image.fPeerHandle);
	}
	public void setMaximized(boolean maximized) {
		nativeSetMaximized(fPeerHandle,maximized);
	}
	public void setMinimized(boolean minimized) {
		nativeSetMinimized(fPeerHandle,minimized);
	}
	public void setMenuBar(MenuBarPeer menubar) {
		nativeSetMenuBar(fPeerHandle,(menubar==null) ? 0 : menubar.fPeerHandle);
	}
	/**
	 * Only the minimized state can be read back; the maximized state is set-only here.
	 */
	public boolean getMinimized() {;
		return nativeGetMinimized(fPeerHandle);
	}
	public FramePeer(Display display, int style) {
		super(newFramePeer((display==null) ? 0 : display.fPeerHandle,style));
	}

}
