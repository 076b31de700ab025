/*
 * Holds AES key bytes and reports them in RAW form; getEncoded returns a copy.
 */
package com.ibm.j9.satsa.provider;

import com.ibm.j9.satsa.crypto.SecretKey;

/**
 * An AES key of 16, 24 or 32 bytes.
 */
class SecretKeyAES implements SecretKey {

	byte[] keyMaterial;

	SecretKeyAES(byte[] keyMaterial) {
		// Kept as passed, without a copy.
		this.keyMaterial = keyMaterial;
	}

	public String getAlgorithm() {
		return "AES";
	}

	public byte[] getEncoded() {
		return keyMaterial.clone();
	}

	public String getFormat() {
		return "RAW";
	}
}
