package com.ibm.j9.satsa.core;

/**
 * Messages of the security classes, looked up by key. A key with no text of its own is
 * returned as it is, followed by its detail.
 */
public class Msg {

	public static String getString(String key) {
		return key;
	}

	public static String getString(String key, Object detail) {
		return key + ": " + detail;
	}

	public static String getString(String key, int detail) {
		return key + ": " + detail;
	}

	public static String getString(String key, Object[] details) {
		StringBuffer buffer = new StringBuffer(key);
		for (int i = 0; i < details.length; i++) {
			buffer.append(i == 0 ? ": " : ", ");
			buffer.append(details[i]);
		}
		return buffer.toString();
	}
}
