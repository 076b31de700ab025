/*
 * Callbacks reporting when a Display is shown, hidden or closed.
 */
package com.ibm.ive.midp.widgets;

import javax.microedition.lcdui.Display;

public interface IDisplayListener {
	public void showNotify(Display display);
	public void hideNotify(Display display);
	public void closedNotify(Display display);
}
