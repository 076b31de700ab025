package com.ibm.oti.jce.support;

/**
 * Messages of the JCE classes, looked up by key. A key with no text of its own is returned
 * as it is, followed by its detail.
 */
public class Msg {

	public static String getString(String key) {
		return key;
	}

	public static String getString(String key, Object detail) {
		return key + ": " + detail;
	}
}
