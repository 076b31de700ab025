package com.ibm.oti.security.provider;

import java.io.ByteArrayOutputStream;

/**
 * SignatureSHA1withRSA is an implementation of Signature using SHA-1 and RSA
 * 
 */
public class SignatureSHA1withRSA extends SignatureRSA {

	/**
	 * Buffers the data passed in for hashing
	 */
	private ByteArrayOutputStream hash = new ByteArrayOutputStream();

	/**
	 * Constructor
	 */
	public SignatureSHA1withRSA() {
		super("SHA1");
	}
	
	
	protected void resetHash() {
		hash.reset();
	}
	
	protected void updateHash(byte[] buffer, int offset, int len) {
		hash.write(buffer, offset, len);
	}
	
	
	protected void updateHash(byte b) {
		hash.write(b);
	}


	/**
	 * Returns the raw buffered bytes; no digest is computed in this class.
	 */
	protected byte[] getHash() {
		return hash.toByteArray();
	}
	

}
