/*
 * Holds process-wide AWT peer settings and bookkeeping in static state that is filled in once,
 * when the class is first initialized, from system properties. The same state also tracks the
 * total byte size of live image peers, the frames that have peers, the event poster and the flag
 * for whether the AWT event loop should keep running. Image peers must be reported through
 * imageAllocated and imageDisposed in pairs for the totals to stay right, and initFontDPI and
 * initDefaultFontSize need a Display before their getters return display-based values.
 */
package com.ibm.oti.awt;

import com.ibm.oti.awt.metal.AWTPeer;
import com.ibm.oti.awt.metal.image.ImagePeer;
import com.ibm.oti.awt.metal.widgets.Display;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 *	 This class implements a set of useful routines for AWT peer support.
 */

public class Util {

/**
 * Running byte count threshold: once this many bytes of images have been allocated since the last
 * reset, finalization is forced.
 */
private static int gMaxImageDataSizeForcingFinalization = 1000000; // 1meg
private static int gCurImageDataSizeForcingFinalization = 0;

/**
 * Upper limit in bytes on the total size of live image data, checked on each allocation.
 */
private static int gMaxImageDataSize = 8000000;
private static int gCurImageDataSize = 0;
private static boolean gShowSecondaryWindows = true;

/**
 * Maps each live ImagePeer to its size as an Integer, so imageDisposed can subtract the same
 * amount that imageAllocated added.
 */
private static Hashtable gImageSizeTable = new Hashtable();

private static boolean gVerbose = false;

private static int gFontDPI = 96;
private static int gDefaultFontSize = 12;
private static boolean gDebugGraphics = false;
private static boolean gDebugGraphicsGUI = false;
/**
 * Used as a set: each workaround name is stored as both key and value.
 */
private static Hashtable gProblemWorkarounds = new Hashtable();

private static Dimension gDefaultScrollbarSize = new Dimension(50,15);

private static boolean gGenerateMouseDraggedOnPocketPC = true;

public static boolean gAlphaChannelSupport = true;

// start Applets synchronously
public static boolean gStartAppletsSynchronously = true;

// make all Frames full screen (occupy the whole screen)
public static boolean gFullScreenFrame = false;

public static boolean gPocketPCOK = false;

public static boolean gThrowPeerExceptions = false;

public static boolean gAWTEventLoopRunning = true;

// the one event poster
private static IEventPoster eventPoster;

private static ArrayList framesWithPeers = new ArrayList();;

static {
	// Runs once per class load, so all property-driven fields below are fixed before any static
	// method returns.
	Util.loadProperties();
}

/**
 * Empty on purpose; calling it is enough to force class initialization and so run loadProperties.
 */
public static void reference() {
}

private static void loadProperties() {
	
	String protocolHandler;

	// Both values are set unconditionally, overwriting anything already given on the command line.
	setStringProperty("awt.toolkit", "java.awt.ToolkitImpl");
	setStringProperty("awt.image.incrementalDraw", "false");
	
	// don't trash other people's protocol handlers - append ours.
	protocolHandler = getStringProperty("java.protocol.handler.pkgs", null);
	
	// Nothing is set when the property is absent or empty; when present without our package, it is
	// appended, e.g. "a.b" becomes "a.b|com.ibm.oti.awt".
	if (protocolHandler != null) {
		if (protocolHandler.indexOf("com.ibm.oti.awt") == -1) {
			setStringProperty("java.protocol.handler.pkgs", protocolHandler + '|' + "com.ibm.oti.awt");
		}		
	}

	gMaxImageDataSizeForcingFinalization = getIntProperty("com.ibm.oti.awt.MaxImageDataSizeForcingFinalization", gMaxImageDataSizeForcingFinalization);
	gMaxImageDataSize = getIntProperty("com.ibm.oti.awt.MaxImageDataSize", gMaxImageDataSize);
	gShowSecondaryWindows = getBooleanProperty("com.ibm.oti.awt.ShowSecondaryWindows", gShowSecondaryWindows);
	
	gVerbose = getBooleanProperty("com.ibm.oti.awt.Verbose", gVerbose);
	gDebugGraphics = getBooleanProperty("com.ibm.oti.awt.DebugGraphics", gDebugGraphics);
	gDebugGraphicsGUI = getBooleanProperty("com.ibm.oti.awt.DebugGraphicsGUI", gDebugGraphicsGUI);

	if (!gShowSecondaryWindows) {
		System.out.println("Secondary Windows disabled due to System property com.ibm.oti.awt.ShowSecondaryWindows");
	}	
	
	// Get tokenized list of problems that should cause work arounds properties to be enabled.
	String problemWorkarounds = getStringProperty("com.ibm.oti.awt.ProblemWorkarounds","");
	// The empty default yields no tokens; tokens are not trimmed, so "a, b" stores "a" and " b".
	StringTokenizer sTok = new StringTokenizer(problemWorkarounds, ",");
	while (sTok.hasMoreTokens()) {
		String token = sTok.nextToken();
		gProblemWorkarounds.put(token,token);
	}

	gAlphaChannelSupport = getBooleanProperty("com.ibm.oti.awt.AlphaChannel", gAlphaChannelSupport);
	gStartAppletsSynchronously = getBooleanProperty("com.ibm.oti.awt.StartAppletsSynchronously", gStartAppletsSynchronously);
	gFullScreenFrame = getBooleanProperty("com.ibm.oti.awt.FullScreenFrame", gFullScreenFrame);
	gPocketPCOK = getBooleanProperty("com.ibm.oti.awt.PocketPCOK", gPocketPCOK);

	AWTPeer.loadProperties();
}

/**
 * Reads the vertical DPI from the display, but a positive com.ibm.oti.awt.FontDPI property
 * overrides it.
 */
public static void initFontDPI(Display display) {
	gFontDPI = display.getDPI().y;
	gFontDPI = Util.getIntProperty("com.ibm.oti.awt.FontDPI", gFontDPI);
}

public static void initDefaultFontSize(Display display) {
	gDefaultFontSize = display.getDefaultFontSize();
	gDefaultFontSize = Util.getIntProperty("com.ibm.oti.awt.DefaultFontSize", gDefaultFontSize);
}

public static boolean canShowSecondaryWindows() {
	return gShowSecondaryWindows;
}

public static int getDefaultFontSize() {
	return gDefaultFontSize;
}

public static Dimension getDefaultScrollbarSize() {
	return gDefaultScrollbarSize;
}

public static int getFontDPI() {
	return gFontDPI;
}
public static String getOSName() {
	return AWTPeer.getOSName();
}
 
/**
 * Returns the default when the property is missing, empty, not an integer or not positive, e.g.
 * "0", "-5" and "abc" all give defaultValue.
 */
public static int getIntProperty(final String key, int defaultValue) {
	// The read runs in a privileged block so callers with fewer permissions can still see the
	// property.
	String string = (String) AccessController.doPrivileged(new PrivilegedAction() {
		public Object run() {
			return System.getProperty(key);
		}
	});
	if (string == null) {return defaultValue;}
	if (string.length() == 0) {return defaultValue;}
	int value;
	try {
		value = Integer.parseInt(string);
	} catch (NumberFormatException e) {
		// take the default value
		value = defaultValue;
	}
	if (value <= 0) {value = defaultValue;}

	return value;
}

public static boolean getBooleanProperty(final String key, boolean defaultValue) {
	String string = (String) AccessController.doPrivileged(new PrivilegedAction() {
		public Object run() {
			return System.getProperty(key);
		}
	});
	if (string == null) {return defaultValue;}
	if (string.length() == 0) {return defaultValue;}
	// Any non-empty value other than "true" in any case gives false, not the default; "yes" gives
	// false.
	return Boolean.valueOf(string).booleanValue();
}

public static String getStringProperty(final String key, String defaultValue) {
	String string = (String) AccessController.doPrivileged(new PrivilegedAction() {
		public Object run() {
			return System.getProperty(key);
		}
	});
	if (string == null) {return defaultValue;}
	if (string.length() == 0) {return defaultValue;}
	return string;
}

/**
 * The previous value returned by System.setProperty is not used.
 */
public static void setStringProperty(final String key, final String value) {
	String string = (String) AccessController.doPrivileged(new PrivilegedAction() {
		public Object run() {
			return System.setProperty(key, value);
		}
	});
}

/**
 * Counts only upward; imageDisposed does not call this. With the 1000000 default, three
 * 400000-byte allocations reach 1200000 on the third, which resets the count to 0 and runs
 * finalization.
 */
private static synchronized void incrementImageDataSizeForcingGC(int increment) {
	gCurImageDataSizeForcingFinalization += increment;
	if (gCurImageDataSizeForcingFinalization < gMaxImageDataSizeForcingFinalization) {return;}
	gCurImageDataSizeForcingFinalization = 0;
	if (isVerbose()) {
		System.out.println("com.ibm.oti.awt.Util.incrementImageDataSizeFocingGC(): running finalization");
	}
	System.runFinalization();
}

/**
 * The total is updated before the check, so a throwing allocation stays counted; negative
 * increments from disposal never throw. With the 8000000 default and 7500000 in use, a 600000-byte
 * allocation makes 8100000 and throws OutOfMemoryError.
 */
private static synchronized void incrementImageDataSize(int increment) {
	gCurImageDataSize += increment;
	if (increment <= 0 || gCurImageDataSize < gMaxImageDataSize) {return;}
	throw new OutOfMemoryError("Exceeded image data limit of " + gMaxImageDataSize + " bytes.");
}

/*
This method should be called when an Image is allocated.
*/
public static synchronized void imageAllocated(ImagePeer image, int size) {
	// A duplicate is only reported; put then replaces its recorded size while the totals add the
	// new size again.
	if (gImageSizeTable.containsKey(image)) {
		System.out.println("com.ibm.oti.awt.Util.imageAllocated: duplicate image found: " + image);
	}
	// The image is recorded before the limit check, so it stays in the table even if the
	// OutOfMemoryError is thrown.
	gImageSizeTable.put(image, new Integer(size));
	incrementImageDataSize(size);
	incrementImageDataSizeForcingGC(size);
}

/*
This method should be called when an Image is disposed.
*/
public static synchronized void imageDisposed(ImagePeer image) {
	// An image that was never recorded, or was already disposed, leaves both totals unchanged.
	if (!gImageSizeTable.containsKey(image)) {
		System.out.println("com.ibm.oti.awt.Util.imageDisposed: image not found: " + image);
		return;
	}
	int size = ((Integer)gImageSizeTable.get(image)).intValue();
	gImageSizeTable.remove(image);
	incrementImageDataSize(-size);
}

public static boolean isDebugGraphics() {
	return gDebugGraphics;
}

public static boolean isDebugGraphicsGUI() {
	return gDebugGraphicsGUI;
}

public static boolean isVerbose() {
	return gVerbose;
}

public static boolean useWorkaroundForProblem(String problemName) {
	return gProblemWorkarounds.containsKey(problemName);
}

public static boolean useFullScreenFrame() {
	return gFullScreenFrame;
}

/**
 * Flips the current setting, so two calls restore the original value.
 */
public static void togglePocketPCMouseMovementEvent() {
	// reverse the toggle
	gGenerateMouseDraggedOnPocketPC = !gGenerateMouseDraggedOnPocketPC;
}

public static boolean isGenerateMouseDraggedOnPocketPC() {
	return gGenerateMouseDraggedOnPocketPC;
}

public static void notImplementedYet(String className, String methodName) {
	System.out.println("Not implemented - " + className + " " + methodName);
}

public static void notImplementedYet() {
}

public static Display getDisplay() {
	// Relies on the toolkit set through awt.toolkit in loadProperties; any other toolkit type
	// causes a ClassCastException.
	return ((IToolkitImpl) Toolkit.getDefaultToolkit()).getDisplay();
}

public static void setEventPoster(IEventPoster poster) {
	eventPoster = poster;
}

/**
 * Returns null until setEventPoster has been called.
 */
public static IEventPoster getEventPoster() {
	return eventPoster;
}
	
public static void shutdownAWT() {
	// Only clears the flag; the event loop must poll keepAWTEventLoopRunning to stop.
	gAWTEventLoopRunning = false;
}

public static boolean keepAWTEventLoopRunning() {
	return gAWTEventLoopRunning;
}

public static void addFrame(Frame f) {
	synchronized (framesWithPeers) {
		framesWithPeers.add(f);
	}
}

public static void removeFrame(Frame f) {
	synchronized (framesWithPeers) {
		framesWithPeers.remove(f);
	}
}

/**
 * The loop always takes index 0, so it ends only if each dispose removes that frame from the list,
 * for example through removeFrame on this thread, which can enter the same lock again.
 */
public static void disposeAllFrames() {
	synchronized (framesWithPeers) {
		Frame f;
		while (!framesWithPeers.isEmpty()) {
			f = (Frame) framesWithPeers.get(0);
			f.dispose();			
		}
	}
}

/**
 * Reads the size without taking the list lock, so the count may be stale while frames are being
 * added or removed.
 */
public static int getActiveFrameCount() {
	return framesWithPeers.size();
}

}
