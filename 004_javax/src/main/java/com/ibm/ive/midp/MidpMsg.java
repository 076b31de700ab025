package com.ibm.ive.midp;

/**
 * Messages of the application manager's screens, looked up by key. A key with no text of its own
 * is returned as it is, followed by its detail.
 */
public class MidpMsg {

	public static String getString(String key) {
		return key;
	}

	public static String getString(String key, String detail) {
		return key + ": " + detail;
	}
}
