package com.ibm.oti.util;

/**
 * Strings as the natives take them.
 */
public final class Util {

	private Util() {
	}

	/**
	 * Answers the bytes of the string in the platform encoding.
	 */
	public static byte[] getBytes(String name) {
		return name.getBytes();
	}

	/**
	 * Answers the bytes of the string followed by a terminating zero.
	 */
	public static byte[] toCString(String name) {
		byte[] bytes = getBytes(name);
		byte[] result = new byte[bytes.length + 1];
		System.arraycopy(bytes, 0, result, 0, bytes.length);
		return result;
	}
}
