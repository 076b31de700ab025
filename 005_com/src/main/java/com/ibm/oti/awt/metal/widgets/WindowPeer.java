/*
 * Wraps a native window created for a display and an optional parent window, and forwards text,
 * resizability, full-screen, stacking, closing and pre-dispose notification to native code using
 * the peer handle.
 */
package com.ibm.oti.awt.metal.widgets;

public class WindowPeer extends ContainerPeer {

	// Constants
	public static final int RESIZE = 0x10;

	private final native void nativeMakeFullScreenWindow(int handle);

	/**
	 * @see Window.makeFullScreenWindow()
	 */
	public void makeFullScreenWindow() {
		nativeMakeFullScreenWindow(fPeerHandle);
	}

	private final native void nativeSetResizable(int handle, boolean resizable);

	/**
	 * @see IWindowPeer.setResizable()
	 */
	public void setResizable(boolean resizable) {
		nativeSetResizable(fPeerHandle, resizable);
	}

	private final native void nativeAboutToDispose(int handle);

	public void aboutToDispose() {
		nativeAboutToDispose(fPeerHandle);
	}
	
	private final native void nativeSetText(int handle, String string);
	public void setText(String string) {
		nativeSetText(fPeerHandle, string);
	}

	public void close() {
		nativeClose(fPeerHandle);
	}
	private final native void nativeClose(int handle);
	private final static native int newWindowPeer(int displayHandle, int parentHandle);

	public WindowPeer(Display display, WindowPeer parent) {
		// A null display or parent is sent to native code as handle 0; the returned handle becomes
		// this peer's handle.
		super(newWindowPeer(
				display == null ? 0 : display.fPeerHandle,
				parent == null ? 0 : parent.fPeerHandle));
	}

	public WindowPeer(int handle) {
		super(handle);
	}

	private final native void nativeMoveBelow(int handle, int controlHandle);

	/**
	 * @see IComponentPeer.moveBelow(IComponentPeer)
	 */
	public void moveBelow(ComponentPeer control) {
		// A null control is sent as handle 0, so the native call is made even when no control is
		// given.
		nativeMoveBelow(fPeerHandle, control == null ? 0 : control.fPeerHandle);
	}
}
