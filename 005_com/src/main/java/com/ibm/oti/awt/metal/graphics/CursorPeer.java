/*
 * Wraps a native cursor handle created from a device and a style. dispose releases the native
 * cursor once and sets the handle to 0, so later calls return early.
 */
package com.ibm.oti.awt.metal.graphics;

import com.ibm.oti.awt.metal.NativeObject;

public class CursorPeer extends NativeObject {
private final native void nativeDispose(int handle);

public CursorPeer(Device device, int style) {
	super(newCursorPeer(device == null ? 0 : device.fPeerHandle, style));
}

private final static native int newCursorPeer(int deviceHandle, int style);

public void dispose() {
	if (fPeerHandle == 0) return;
	nativeDispose(fPeerHandle);
	fPeerHandle = 0;
}
}
