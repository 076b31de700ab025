package com.ibm.oti.security.provider;

import com.ibm.oti.util.ASN1Decoder;
import com.ibm.oti.util.ASN1Decoder.BitString;
import com.ibm.oti.util.ASN1Decoder.Node;
import com.ibm.oti.util.ASN1Encoder;
import com.ibm.oti.util.ASN1Exception;
import com.ibm.oti.util.math.BigInteger;

import java.io.ByteArrayInputStream;
import java.security.PublicKey;

/**
 * An RSA public key: modulus and public exponent, with its X.509 SubjectPublicKeyInfo
 * encoding.
 */
public class RSAPublicKey implements PublicKey {

	protected BigInteger modulus;
	protected BigInteger publicExponent;
	protected byte[] encoded;

	protected RSAPublicKey() {
		super();
	}

	public RSAPublicKey(BigInteger modulus, BigInteger publicExponent) {
		this.modulus = modulus;
		this.publicExponent = publicExponent;
	}

	/**
	 * Takes an X.509 SubjectPublicKeyInfo encoding; one that does not decode throws
	 * IllegalArgumentException.
	 */
	public RSAPublicKey(byte[] encodedKey) {
		encoded = encodedKey;
		try {
			decodeFromX509();
		} catch (ASN1Exception e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	/**
	 * Sets modulus and exponent from <code>encoded</code>: SEQUENCE { AlgorithmIdentifier,
	 * BIT STRING holding SEQUENCE { modulus, publicExponent } }.
	 */
	protected void decodeFromX509() throws ASN1Exception {
		try {
			Node spki = new ASN1Decoder(new ByteArrayInputStream(encoded)).readContents();
			BitString key = (BitString) ((Node[]) spki.data)[1].data;
			Node numbers = new ASN1Decoder(new ByteArrayInputStream(key.data)).readContents();
			modulus = (BigInteger) ((Node[]) numbers.data)[0].data;
			publicExponent = (BigInteger) ((Node[]) numbers.data)[1].data;
		} catch (ClassCastException e) {
			throw new ASN1Exception("not an RSA public key");
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new ASN1Exception("not an RSA public key");
		}
	}

	public BigInteger getModulus() {
		return modulus;
	}

	public BigInteger getPublicExponent() {
		return publicExponent;
	}

	public String getAlgorithm() {
		return "RSA";
	}

	public String getFormat() {
		return "X.509";
	}

	public byte[] getEncoded() {
		if (encoded == null) {
			byte[] key = ASN1Encoder.encodeNode(sequence(new Object[] {modulus, publicExponent}));
			encoded = ASN1Encoder.encodeNode(sequence(new Object[] {
				sequence(new Object[] {PKCS1.OID_RSA, null}), new BitString(0, key)}));
		}
		return encoded;
	}

	/**
	 * A SEQUENCE node of the given values; an int[] value is an OBJECT IDENTIFIER, null is
	 * NULL, a BigInteger an INTEGER, a BitString a BIT STRING.
	 */
	static Node sequence(Object[] values) {
		Node[] elements = new Node[values.length];
		for (int i = 0; i < values.length; i++) {
			Object value = values[i];
			if (value instanceof Node) {
				elements[i] = (Node) value;
				continue;
			}
			elements[i] = new Node();
			elements[i].data = value;
			if (value == null) {
				elements[i].type = 5;
			} else if (value instanceof int[]) {
				elements[i].type = 6;
			} else if (value instanceof BitString) {
				elements[i].type = 3;
			} else if (value instanceof byte[]) {
				elements[i].type = 4;
			} else {
				elements[i].type = 2;
			}
		}
		Node node = new Node();
		node.type = 16;
		node.data = elements;
		return node;
	}
}
