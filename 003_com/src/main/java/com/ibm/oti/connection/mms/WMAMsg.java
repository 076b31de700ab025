package com.ibm.oti.connection.mms;

/**
 * Messages of the messaging connections (sms, cbs, mms and the message parts), looked up by key.
 * A key with no text of its own is returned as it is, followed by its detail.
 */
public class WMAMsg {

	public static String getString(String key) {
		return key;
	}

	public static String getString(String key, String detail) {
		return key + ": " + detail;
	}

	public static String getString(String key, int detail) {
		return key + ": " + detail;
	}
}
