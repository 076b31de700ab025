/*
 * Wraps a native color handle. The device constructor asks native code to create a color, and the
 * getters read its red, green and blue components back through the stored handle. dispose frees
 * the native color once and zeroes the handle.
 */
package com.ibm.oti.awt.metal.graphics;

import com.ibm.oti.awt.metal.NativeObject;

public class ColorPeer extends NativeObject {
private final native void nativeDispose(int handle);

/**
 * A null device is sent as handle 0; if native creation returns 0, the NativeObject constructor
 * throws RuntimeException.
 */
public ColorPeer(Device device, int red, int green, int blue) {
	super(newColorPeer(device == null ? 0 : device.fPeerHandle, red, green, blue));
}
private final native int nativeGetGreen(int handle);

private final static native int newColorPeer(int deviceHandle, int red, int green, int blue);

public int getGreen() {
	return nativeGetGreen(fPeerHandle);
}

private final native int nativeGetBlue(int handle);

public void dispose() {
	// Zero marks a disposed color, so repeated calls return early.
	if (fPeerHandle == 0) return;
	nativeDispose(fPeerHandle);
	fPeerHandle = 0;
}

private final native int nativeGetRed(int handle);

public int getBlue() {
	return nativeGetBlue(fPeerHandle);
}

public int getRed() {
	return nativeGetRed(fPeerHandle);
}

public ColorPeer(int peerHandle) {
	super(peerHandle);
}
}
