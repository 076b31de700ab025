package com.ibm.oti.util;

/**
 * Encodes bytes in BASE64 (RFC 1521), with padding and no line breaks.
 */
public class BASE64Encoder {

	private static final byte[] ALPHABET =
		"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

	private BASE64Encoder() {
		super();
	}

	/**
	 * Returns the BASE64 characters of the data as bytes, four for every three input bytes.
	 */
	public static byte[] encode(byte[] data) {
		byte[] result = new byte[(data.length + 2) / 3 * 4];
		int j = 0;
		for (int i = 0; i < data.length; i += 3) {
			int remaining = data.length - i;
			int bits = (data[i] & 0xff) << 16;
			if (remaining > 1) {
				bits |= (data[i + 1] & 0xff) << 8;
			}
			if (remaining > 2) {
				bits |= data[i + 2] & 0xff;
			}
			result[j++] = ALPHABET[(bits >> 18) & 0x3f];
			result[j++] = ALPHABET[(bits >> 12) & 0x3f];
			result[j++] = remaining > 1 ? ALPHABET[(bits >> 6) & 0x3f] : (byte) '=';
			result[j++] = remaining > 2 ? ALPHABET[bits & 0x3f] : (byte) '=';
		}
		return result;
	}
}
