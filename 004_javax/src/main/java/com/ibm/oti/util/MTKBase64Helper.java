package com.ibm.oti.util;

public class MTKBase64Helper {

	/**
	 * Constructor.
	 */
	public MTKBase64Helper() {
		super();
	}

	/**
	 * Transforms a range of bytes from the <code>byte[]</code> parameter as
	 * <code>byte[]</code> according to the Base64 specification.
	 *
	 * @param bytes the byte data to be transformed in BASE64 in a <tt>String</tt>
	 * byte format. 
	 */
	public static byte[] encodeRange(final byte[] bytes,
	                                 int offset, int size) {
                                                 
		if (bytes == null) {
			return null;
		}
		
		byte[] retVal = null;
		// Only a nonzero offset copies the range. With offset 0 the caller's array is passed on
		// unchanged.
		if (offset > 0) { 
			retVal = new byte[size];
			System.arraycopy(bytes, offset, retVal, 0, size);
			offset = 0;
		} else {
			retVal = bytes;			
		}
		
		return callEncode(retVal, offset, size);
	}


	public static byte[] decode(final byte[] inputBytes) {

		if (inputBytes == null) {
			return null;
		} 
    
		// The full array length is decoded, so the input must hold only the encoded data.
		return callDecode(inputBytes, inputBytes.length);
	}

	/* Native methods */
	public native static byte[] callEncode(byte[] bytes, int offset, int size);
	
	public native static byte[] callDecode(byte[] inputBytes, int len);
}
