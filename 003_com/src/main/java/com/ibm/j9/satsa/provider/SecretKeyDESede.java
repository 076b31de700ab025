/*
 * Holds DESede key bytes with their triple DES key schedule from desKey, read by package code
 * through keyHandle; getEncoded returns a copy.
 */
package com.ibm.j9.satsa.provider;

import com.ibm.j9.bluez.crypto.CL3Key;
import com.ibm.j9.bluez.crypto.DES;
import com.ibm.j9.satsa.crypto.SecretKey;

/**
 * A DESede key: its 24 bytes and their key schedule.
 */
class SecretKeyDESede implements SecretKey {

	private byte[] keyMaterial;

	CL3Key keyHandle;

	SecretKeyDESede(byte[] keyMaterial) {
		this.keyMaterial = keyMaterial;
		// With 24 bytes desKey builds 48 round keys; a length other than 8 or 24 throws
		// CL3Exception.
		this.keyHandle = DES.desKey(keyMaterial, 0, keyMaterial.length);
	}

	public String getAlgorithm() {
		return "DESede";
	}

	public byte[] getEncoded() {
		return keyMaterial.clone();
	}

	public String getFormat() {
		return "RAW";
	}
}
