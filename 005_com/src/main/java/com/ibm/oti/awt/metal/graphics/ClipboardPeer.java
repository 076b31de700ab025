/*
 * Static wrappers that pass clipboard text straight to and from native code, with no state kept in
 * Java.
 */
package com.ibm.oti.awt.metal.graphics;

public class ClipboardPeer {
private final static native String nativeGetText();

public static void setText(String string) {
	nativeSetText(string);
}

private final static native void nativeSetText(String string);

public static String getText() {
	return nativeGetText();
}
}
