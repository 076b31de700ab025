package com.ibm.j9.bluez.crypto;

/**
 * Thrown by the crypto library; the code tells what went wrong.
 */
public class CL3Exception extends RuntimeException {

	private int code;

	public CL3Exception(int code) {
		super(Integer.toHexString(code));
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
