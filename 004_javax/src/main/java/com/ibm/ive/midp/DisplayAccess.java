/*
 * Declares two native methods, each taking a Display, with no Java body.
 */
package com.ibm.ive.midp;

import javax.microedition.lcdui.Display;

public class DisplayAccess {
	public static native void callPauseSetCurrent(Display display);
	public static native void callUnpauseSetCurrent(Display display);
}
