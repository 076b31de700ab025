/*
 * Quotes command-line arguments that contain a space or the line separator, and returns all others
 * unchanged.
 */
package com.ibm.ive.midp.ams.util;

public class ArgUtil {
	protected final static String lineSeparator = System.getProperty("line.separator"); //$NON-NLS-1$
	
	public static String quote(String arg) {
		if ((arg.indexOf(' ')>=0) || (arg.indexOf(lineSeparator)>=0)) {
			StringBuffer buf = new StringBuffer("\""); //$NON-NLS-1$
			char[] chars = arg.toCharArray();
			for (int i=0; i<chars.length; i++) {
				// For example, a b"c becomes "a b\"c" and C:\my dir becomes "C:/my dir".
				if (chars[i] == '\\')
					buf.append('/');
				else {
					if (chars[i]=='"')
						buf.append('\\');
					buf.append(chars[i]);
				}
			}
			buf.append("\"");
			return buf.toString();
		}
		return arg;
	}
}
