/*
 * Holds a DSA public key, either built from its parameters and Y or decoded from an X.509
 * SubjectPublicKeyInfo, and uses DSAPrivateKey's helpers for the AlgorithmIdentifier. getEncoded
 * encodes toASN1Node once and caches the bytes, and a decoded key keeps its input as that cache.
 * The constructor taking another PublicKey converts it by decoding that key's own encoding.
 */
package com.ibm.oti.security.provider;

import com.ibm.j9.satsa.security.interfaces.DSAParams;
import com.ibm.oti.util.ASN1Decoder;
import com.ibm.oti.util.ASN1Decoder.BitString;
import com.ibm.oti.util.ASN1Decoder.Node;
import com.ibm.oti.util.ASN1Encoder;
import com.ibm.oti.util.ASN1Exception;
import com.ibm.oti.util.math.BigInteger;

import java.io.ByteArrayInputStream;
import java.security.PublicKey;

/**
 * A DSA public key: the parameters P, Q, G and the public value Y.
 */
public class DSAPublicKey implements PublicKey {

	/** id-dsa, 1.2.840.10040.4.1 */
	static final int[] OID_DSA = {1, 2, 840, 10040, 4, 1};

	private DSAParams params;
	private BigInteger y;
	private byte[] encoded;

	public DSAPublicKey(DSAParams params, BigInteger y) {
		this.params = params;
		this.y = y;
	}

	/**
	 * Takes an X.509 SubjectPublicKeyInfo encoding; one that does not decode throws
	 * IllegalArgumentException.
	 */
	public DSAPublicKey(byte[] encoded) {
		// A decoder error, a wrong node type or a missing element each becomes an
		// IllegalArgumentException.
		try {
			Node[] info = (Node[]) new ASN1Decoder(new ByteArrayInputStream(encoded)).readContents().data;
			// SubjectPublicKeyInfo has no version element, so the algorithm is at index 0 and the
			// key bits are at index 1.
			params = DSAPrivateKey.paramsOf((Node[]) info[0].data);
			byte[] key = ((BitString) info[1].data).data;
			// The bit string's bytes are themselves a DER INTEGER holding Y.
			y = (BigInteger) new ASN1Decoder(new ByteArrayInputStream(key)).readContents().data;
			this.encoded = encoded;
		} catch (ASN1Exception e) {
			throw new IllegalArgumentException(e.getMessage());
		} catch (ClassCastException e) {
			throw new IllegalArgumentException(e.getMessage());
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	public DSAPublicKey(PublicKey key) {
		this(key.getEncoded());
	}

	public DSAParams getParams() {
		return params;
	}

	public BigInteger getY() {
		return y;
	}

	public String getAlgorithm() {
		return "DSA";
	}

	public String getFormat() {
		return "X.509";
	}

	public byte[] getEncoded() {
		if (encoded == null) {
			encoded = ASN1Encoder.encodeNode(toASN1Node());
		}
		return encoded;
	}

	/**
	 * SEQUENCE { AlgorithmIdentifier { id-dsa, SEQUENCE { P, Q, G } }, BIT STRING holding
	 * INTEGER Y }.
	 */
	public Node toASN1Node() {
		Node value = new Node();
		// Tag 2 marks an INTEGER.
		value.type = 2;
		value.data = y;
		return RSAPublicKey.sequence(new Object[] {DSAPrivateKey.algorithm(params),
			new BitString(0, ASN1Encoder.encodeNode(value))});
	}
}
