/*
 * Loads the ppro native library when the class initializes and forwards platform and OS name
 * queries to native calls; loadProperties does nothing.
 */
package com.ibm.oti.awt.metal;

public class AWTPeer {
	public final static int DEFAULT = -1;
	static {
		System.loadLibrary("ppro"); //$NON-NLS-1$
	}

static String getPlatformName() {
	return nativeGetPlatformName();
}
public static String getOSName() {
	return nativeGetOSName();
}
private final static native String nativeGetPlatformName();
private final static native String nativeGetOSName();

public static void loadProperties() {

}
}
