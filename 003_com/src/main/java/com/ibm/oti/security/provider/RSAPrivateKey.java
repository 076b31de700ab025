/*
 * Holds the modulus and private exponent of an RSA key. The encoded field is left for subclasses
 * such as RSAPrivateCrtKey, whose decodeFromPKCS8 reads it.
 */
package com.ibm.oti.security.provider;

import com.ibm.oti.util.math.BigInteger;

/**
 * An RSA private key: modulus and private exponent.
 */
public class RSAPrivateKey {

	protected BigInteger modulus;
	protected BigInteger privateExponent;
	protected byte[] encoded;

	protected RSAPrivateKey() {
		super();
	}

	public RSAPrivateKey(BigInteger modulus, BigInteger privateExponent) {
		this.modulus = modulus;
		this.privateExponent = privateExponent;
	}

	public BigInteger getModulus() {
		return modulus;
	}

	public BigInteger getPrivateExponent() {
		return privateExponent;
	}
}
