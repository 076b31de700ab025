/*
 * Wraps a native font handle, either adopted from an existing handle or created from a device,
 * family, logical font name, height and style. The metric and attribute getters all read through
 * the stored handle, and dispose frees the native font once before zeroing the handle.
 */
package com.ibm.oti.awt.metal.graphics;

import com.ibm.oti.awt.metal.NativeObject;

public class FontPeer extends NativeObject {
public FontPeer(int peerHandle) {
	super(peerHandle);
}
/**
 * A null device is sent as handle 0; a zero result from native creation makes the superclass throw
 * RuntimeException.
 */
public FontPeer(Device device, String family, String logicalFontName, int height, int style) {
	super(newFontPeer(device == null ? 0 : device.fPeerHandle, family, logicalFontName, height, style));
}

private static final native int newFontPeer(int deviceHandle, String family, String logicalFontName, int height, int style);

public int stringWidth(String string) {
	return nativeStringWidth(fPeerHandle, string);
}
/**
 * Unlike the other natives here, this one is static, so the handle is its only link to the font.
 */
private static final native int nativeStringWidth(int handle, String string);

public void dispose() {
	// Zero means already disposed, which makes repeated dispose calls harmless no-ops.
	if (fPeerHandle == 0) return;
	nativeDispose(fPeerHandle);
	fPeerHandle = 0;
}

private final native void nativeDispose(int handle);

public int getAscent() {
	return nativeGetAscent(fPeerHandle);
}

public int getLeading() {
	return nativeGetLeading(fPeerHandle);
}

private final native int nativeGetDescent(int handle);

private final native int nativeGetAscent(int handle);

private final native int nativeGetLeading(int handle);

public int getDescent() {
	return nativeGetDescent(fPeerHandle);
}

private final native String nativeGetName(int handle);

private final native int nativeGetStyle(int handle);

private final native int nativeGetSizeInPoints(int handle);

public String getName() {
	return nativeGetName(fPeerHandle);
}

public int getSizeInPoints() {
	return nativeGetSizeInPoints(fPeerHandle);
}

public int getStyle() {
	return nativeGetStyle(fPeerHandle);
}
}
