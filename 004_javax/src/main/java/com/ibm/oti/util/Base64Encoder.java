package com.ibm.oti.util;

public class Base64Encoder {

	/**
	 * Default constructor.
	 */
	private Base64Encoder() {
		super();
	}

	/**
	 * Transforms a range of bytes from the <code>byte[]</code> parameter as
	 * <code>String</code> according to the Base64 specification, using the
	 * default charset.
	 *
	 * @param bytes the byte data to be transformed in BASE64 in a <tt>String</tt>
	 * byte format. 
	 */
	public static java.lang.String encode(final byte[] bytes, 
	                                      int offset, int size) {
		byte[] retVal = MTKBase64Helper.encodeRange(bytes, offset, size);
		// The encoded bytes become text with the platform default charset. A null input array
		// leaves retVal null.
		return new java.lang.String(retVal);
	}
}
