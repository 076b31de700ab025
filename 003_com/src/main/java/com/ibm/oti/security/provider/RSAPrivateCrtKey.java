/*
 * Holds an RSA private key with its public exponent, primes, prime exponents and CRT coefficient.
 * These are set either by the full constructor or by decodeFromPKCS8, which parses the inherited
 * encoded bytes. It reads the PrivateKeyInfo, decodes its third element as a nested RSAPrivateKey
 * SEQUENCE, and copies that sequence's values in fixed order.
 */
package com.ibm.oti.security.provider;

import com.ibm.oti.util.ASN1Decoder;
import com.ibm.oti.util.ASN1Decoder.Node;
import com.ibm.oti.util.ASN1Exception;
import com.ibm.oti.util.math.BigInteger;

import java.io.ByteArrayInputStream;

/**
 * An RSA private key with the Chinese Remainder Theorem values of PKCS #1.
 */
public class RSAPrivateCrtKey extends RSAPrivateKey {

	protected BigInteger publicExponent;
	protected BigInteger p, q, dP, dQ, qInv;

	/**
	 * Leaves every key value null. decodeFromPKCS8 needs encoded to be set before it runs.
	 */
	protected RSAPrivateCrtKey() {
		super();
	}

	public RSAPrivateCrtKey(BigInteger modulus, BigInteger publicExponent,
			BigInteger privateExponent, BigInteger p, BigInteger q, BigInteger dP,
			BigInteger dQ, BigInteger qInv) {
		super(modulus, privateExponent);
		this.publicExponent = publicExponent;
		this.p = p;
		this.q = q;
		this.dP = dP;
		this.dQ = dQ;
		this.qInv = qInv;
	}

	/**
	 * Sets the key values from <code>encoded</code>, a PKCS #8 PrivateKeyInfo whose OCTET
	 * STRING holds a PKCS #1 RSAPrivateKey; anything else throws IllegalArgumentException.
	 */
	protected void decodeFromPKCS8() {
		try {
			Node info = new ASN1Decoder(new ByteArrayInputStream(encoded)).readContents();
			// Element 2 of PrivateKeyInfo, after version and algorithm, is the private key OCTET
			// STRING, which decodes to a byte[].
			byte[] key = (byte[]) ((Node[]) info.data)[2].data;
			Node[] values = (Node[]) new ASN1Decoder(new ByteArrayInputStream(key)).readContents().data;
			// values[0] is the version. Indices 1 to 8 follow the RSAPrivateKey order: modulus,
			// public exponent, private exponent, p, q, dP, dQ, qInv.
			modulus = (BigInteger) values[1].data;
			publicExponent = (BigInteger) values[2].data;
			privateExponent = (BigInteger) values[3].data;
			p = (BigInteger) values[4].data;
			q = (BigInteger) values[5].data;
			dP = (BigInteger) values[6].data;
			dQ = (BigInteger) values[7].data;
			qInv = (BigInteger) values[8].data;
		} catch (ASN1Exception e) {
			// Decode errors, wrong node types and too few elements all become
			// IllegalArgumentException, so callers handle a single exception type.
			throw new IllegalArgumentException(e.getMessage());
		} catch (ClassCastException e) {
			throw new IllegalArgumentException(e.getMessage());
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	public BigInteger getPublicExponent() {
		return publicExponent;
	}

	public BigInteger getPrimeP() {
		return p;
	}

	public BigInteger getPrimeQ() {
		return q;
	}

	public BigInteger getPrimeExponentP() {
		return dP;
	}

	public BigInteger getPrimeExponentQ() {
		return dQ;
	}

	public BigInteger getCrtCoefficient() {
		return qInv;
	}
}
