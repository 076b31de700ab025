/*
 * Base peer holding a native widget handle, with dispose, disposed-state and attached-data calls
 * all forwarded to native code using that handle.
 */
package com.ibm.oti.awt.metal.widgets;

import com.ibm.oti.awt.metal.NativeObject;

public class WidgetPeer extends NativeObject {
	private final native void nativeDispose(int handle);

	/**
	 * @see IWidget.setData()
	 */
	private final native void nativeSetData(int handle, Object data);

	private final native boolean nativeIsDisposed(int handle);

	/**
	 * @see IMetalGraphics.isDisposed()
	 */
	public boolean isDisposed() {
		return nativeIsDisposed(fPeerHandle);
	} // end isDisposed()

	private final native Object nativeGetData(int handle);

	/**
	 * @see IMetalGraphics.setData()
	 */
	public void setData(Object object) {
		nativeSetData(fPeerHandle, object);
	}

	public void dispose() {
		// A zero handle marks a peer already disposed, so repeated dispose calls reach native code
		// only once.
		if (fPeerHandle == 0) {
			return;
		}
		nativeDispose(fPeerHandle);
		// Clearing the handle afterwards is what makes the guard above work.
		fPeerHandle = 0;
	}

	/**
	 * @see IWidget.getData()
	 */
	public Object getData() {
		return nativeGetData(fPeerHandle);
	}

	public WidgetPeer(int handle) {
		super(handle);
	}
}
