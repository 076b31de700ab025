package com.ibm.oti.connection.mms;

/**
 * An mms URL split into its device address and application id:
 * "mms://" ( device-address [ ":" application-id ] | ":" application-id ).
 * A device address is an e-mail address, a phone number ("+" optional, then digits), an IPv4
 * address or a short code (letters and digits); an application id is 1 to 32 letters, digits,
 * '.' or '_'.
 */
public class MMSAddress {
	public static final int INVALID_ADDRESS = 0;
	public static final int EMAIL = 1;
	public static final int PHONE_NUMBER = 2;
	public static final int IPV4 = 3;
	public static final int SHORTCODE = 4;
	public static final int APPLICATION_ID = 5;

	private String address;
	private String appId;
	private int type;

	private MMSAddress(String address, String appId, int type) {
		this.address = address;
		this.appId = appId;
		this.type = type;
	}

	/**
	 * Returns null when the URL does not start with "mms://"; an address of type INVALID_ADDRESS
	 * when what follows is not a valid address.
	 */
	public static MMSAddress parseAndReturnAddress(String url) {
		if (url == null || !url.startsWith("mms://")) {
			return null;
		}
		String rest = url.substring(6);
		if (rest.indexOf('@') != -1) {
			return new MMSAddress(rest, null, isEmail(rest) ? EMAIL : INVALID_ADDRESS);
		}
		int colon = rest.indexOf(':');
		String device = colon == -1 ? rest : rest.substring(0, colon);
		String appId = colon == -1 ? null : rest.substring(colon + 1);
		if (appId != null && !isAppId(appId)) {
			return new MMSAddress(device, appId, INVALID_ADDRESS);
		}
		int type;
		if (device.length() == 0) {
			type = appId != null ? APPLICATION_ID : INVALID_ADDRESS;
		} else if (isPhoneNumber(device)) {
			type = PHONE_NUMBER;
		} else if (isIPv4(device)) {
			type = IPV4;
		} else if (isShortCode(device)) {
			type = SHORTCODE;
		} else {
			type = INVALID_ADDRESS;
		}
		return new MMSAddress(device.length() == 0 ? null : device, appId, type);
	}

	public String getAddress() {
		return address;
	}

	public String getAppId() {
		return appId;
	}

	public int getType() {
		return type;
	}

	private static boolean isEmail(String s) {
		int at = s.indexOf('@');
		return at > 0 && at == s.lastIndexOf('@') && at < s.length() - 1
				&& s.indexOf(' ') == -1;
	}

	private static boolean isAppId(String s) {
		if (s.length() == 0 || s.length() > 32) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!isLetterOrDigit(c) && c != '.' && c != '_') {
				return false;
			}
		}
		return true;
	}

	private static boolean isPhoneNumber(String s) {
		int start = s.charAt(0) == '+' ? 1 : 0;
		if (start == s.length()) {
			return false;
		}
		for (int i = start; i < s.length(); i++) {
			if (!isDigit(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	private static boolean isIPv4(String s) {
		int parts = 0;
		int start = 0;
		while (start <= s.length()) {
			int dot = s.indexOf('.', start);
			int end = dot == -1 ? s.length() : dot;
			if (end == start || end - start > 3) {
				return false;
			}
			for (int i = start; i < end; i++) {
				if (!isDigit(s.charAt(i))) {
					return false;
				}
			}
			if (Integer.parseInt(s.substring(start, end)) > 255) {
				return false;
			}
			parts++;
			start = end + 1;
		}
		return parts == 4;
	}

	private static boolean isShortCode(String s) {
		for (int i = 0; i < s.length(); i++) {
			if (!isLetterOrDigit(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	private static boolean isDigit(char c) {
		return c >= '0' && c <= '9';
	}

	private static boolean isLetterOrDigit(char c) {
		return isDigit(c) || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
	}
}
