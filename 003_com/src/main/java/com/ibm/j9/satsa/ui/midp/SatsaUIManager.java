/*
 * Holds the one shared accessor through which SatsaMidpUI dialogs reach the display; call register
 * before any dialog runs.
 */
package com.ibm.j9.satsa.ui.midp;

public class SatsaUIManager {

	public static ISatsaUIAccessor accessor;

	public static void register(ISatsaUIAccessor accessor) {
		// A later registration replaces the earlier one.
		SatsaUIManager.accessor = accessor;
	}
}
