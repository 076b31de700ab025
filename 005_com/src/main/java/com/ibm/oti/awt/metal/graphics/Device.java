/*
 * Wraps a native device handle and forwards queries for font lists, the default color model, DPI
 * and the default font size to native code through it. convertToRGB is static and needs no handle.
 * The color, cursor and font peers pass this handle when creating their native objects.
 */
package com.ibm.oti.awt.metal.graphics;

import com.ibm.oti.awt.metal.NativeObject;

import java.awt.Point;
import java.awt.image.ColorModel;

/**
 * A Device peer.
 */
public class Device extends NativeObject {
private final static native boolean nativeConvertToRGB(ColorModel colorModel);

public static boolean convertToRGB(ColorModel colorModel) {
	return nativeConvertToRGB(colorModel);
}

private final native int nativeGetDefaultFontSize(int handle);

public String[] getFontList(String faceName, boolean scalable) {
	return nativeGetFontList(fPeerHandle, faceName, scalable);
}

public ColorModel getDefaultColorModel() {
	return nativeGetDefaultColorModel(fPeerHandle);
}

private final native ColorModel nativeGetDefaultColorModel(int handle);

private final native String[] nativeGetFontList(int handle, String faceName, boolean scalable);

public Point getDPI() {
	return nativeGetDPI(fPeerHandle);
}

private final native Point nativeGetDPI(int handle);

/**
 * Throws RuntimeException through NativeObject if peerHandle is 0.
 */
public Device(int peerHandle) {
	super(peerHandle);
}

public int getDefaultFontSize() {
	return nativeGetDefaultFontSize(fPeerHandle);
}

public void dispose() {
	// A handle of 0 marks a disposed device, so a second dispose is a no-op.
	if (fPeerHandle == 0) return;
	nativeDispose(fPeerHandle);
	fPeerHandle = 0;
}

private final native void nativeDispose(int handle);
}
