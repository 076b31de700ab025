package com.ibm.oti.awt.metal.ext;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Provides methods for accessing limited information
 * about platform internals that are normally not accessible to applications.
 */
public class OS {
	static {
		// Load the default toolkit
		Toolkit.getDefaultToolkit();
	}

	// status pane values
	public static final int STATUSPANE_NONE = 0;
	/**
	 * Status pane styles for setStatusPaneStyle; STATUSPANE_NONE is 0, so each constant is a
	 * distinct small int passed through unchanged to native code.
	 */
	public static final int STATUSPANE_NARROW = 1;	
	public static final int STATUSPANE_WIDE = 2;	

	// virtual cursor values
	public static final int VIRTUALCURSOR_OFF = 0;
	/**
	 * Values for setVirtualCursorState: VIRTUALCURSOR_OFF is 0, VIRTUALCURSOR_ON is 1.
	 */
	public static final int VIRTUALCURSOR_ON = 1;

/**
 * Sets the style of status pane used in the native window
 * decorations. 
 *
 * @param value new value
 */
public static native void setStatusPaneStyle(int value);

/*
 * Returns the size of the available screen space. That is screen
 * size minus the space used by application windows chrome (title
 * bar, systray, command bar, ...).
 *
 * @return Rectangle
 */
public static native Rectangle getAvailableScreenRect();

/**
 * Takes VIRTUALCURSOR_OFF or VIRTUALCURSOR_ON. The other command button area methods take the int
 * handle returned by newCommandButtonArea; after disposeCommandButtonArea that handle should not
 * be passed to them again. This class loads no library itself; its static block initializes the
 * default toolkit first.
 */
public static native void setVirtualCursorState(int value);

/*
 * Creates a new command button area that may be attached to a window.
 *
 * @param t the toolkit
 */
public static native int newCommandButtonArea(Toolkit t);

/*
 * Dispose of the specified command button area
 *
 * @param handle handle of the commandbar that is being disposed
 */
public static native void disposeCommandButtonArea(int handle);

/*
 * Sets the container that is to contain this command button area.
 *
 * @param handle handle of a command button area
 * @param w the window that is to contain the command button area
 */
public static native void setCommandButtonAreaContainer(int handle, Window w);

/*
 * Sets the visibility of the command button area.
 *
 * @param handle handle of a command button area
 * @param value boolean
 */
public static native void setCommandButtonAreaVisible(int handle, boolean value);

/*
 * Causes the specified button to be initially highlighted.
 *
 * @param handle handle of a command button area
 * @param buttonIndex index of the button that is to be highlighted
 */
public static native void setDefaultCommandButton(int handle, int buttonIndex);

/*
 * Sets the text of a command button.
 *
 * @param handle handle of a command button area
 * @param buttonIndex index of the button that text is set for
 * @param text new text
 */
public static native void setCommandButtonText(int handle, int buttonIndex, String text);

/*
 * Returns the number of command buttons on a command button area.
 *
 * @param handle handle of a command button area
 */
public static native int getCommandButtonCount(int handle);

/*
 * Returns whether the specified command button is enabled.
 *
 * @param handle handle of a command button area
 * @param buttonIndex index of the button that is queried
 */
public static native boolean commandButtonIsEnabled(int handle, int buttonIndex);

/*
 * Enables or disables the specified command button.
 *
 * @param handle handle of a command button area
 * @param buttonIndex index of the button that is changed
 * @param enabled boolean
 */
public static native void setCommandButtonEnabled(int handle, int buttonIndex, boolean enabled);

/*
 * Attaches the specified listener.
 *
 * @param handle handle of a command button area
 * @param listener listener
 */
public static native void setCommandButtonListener(int handle, CommandButtonListener listener);
}
