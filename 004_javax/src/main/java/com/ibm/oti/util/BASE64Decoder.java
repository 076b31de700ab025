package com.ibm.oti.util;

/**
 * This class provides methods to decode BASE64 data.
 */
public class BASE64Decoder {

    /**
     * Default constructor.
     */
    private BASE64Decoder() {
        // Private constructor: only the static decode is meant to be used.
        super();
    }

    /**
     * Decodes given data in BASE64 scheme.
     *  
     * @param inputBytes Input BASE64 byte array to be decoded with no line separators. Padding bytes may be present.
     *
     * @return Decoded byte array.
     */
    public static byte[] decode(byte[] inputBytes) {
        
		// A null input gives a null result. The whole array is decoded.
		return MTKBase64Helper.decode(inputBytes);    	    	
    }
}
