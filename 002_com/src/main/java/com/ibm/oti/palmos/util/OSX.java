package com.ibm.oti.palmos.util;

import com.ibm.oti.palmos.CharPtr;
import com.ibm.oti.palmos.OS;

/**
 * Convenience forms of OS calls that take Java values.
 */
public class OSX {

	/**
	 * Draws s at x, y in the current window. The native copy is released after drawing.
	 */
	public static void WinDrawChars(String s, int x, int y) {
		CharPtr chars = new CharPtr(s);
		OS.WinDrawChars(chars, OS.StrLen(chars), x, y);
		chars.dispose();
	}
}
