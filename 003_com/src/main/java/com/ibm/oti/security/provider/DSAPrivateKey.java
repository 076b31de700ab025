/*
 * Holds a DSA private key, either built from its parameters and X or decoded from PKCS #8, and
 * produces that encoding when asked. paramsOf reads P, Q and G from an AlgorithmIdentifier node,
 * and algorithm builds that node; DSAPublicKey uses both. The encoding is cached, so a decoded key
 * returns its input bytes as they were.
 */
package com.ibm.oti.security.provider;

import com.ibm.j9.satsa.security.PrivateKey;
import com.ibm.j9.satsa.security.interfaces.DSAParams;
import com.ibm.j9.satsa.security.spec.DSAParameterSpec;
import com.ibm.oti.util.ASN1Decoder;
import com.ibm.oti.util.ASN1Decoder.Node;
import com.ibm.oti.util.ASN1Encoder;
import com.ibm.oti.util.ASN1Exception;
import com.ibm.oti.util.math.BigInteger;

import java.io.ByteArrayInputStream;

/**
 * A DSA private key: the parameters P, Q, G and the private value X.
 */
public class DSAPrivateKey implements PrivateKey {

	private DSAParams params;
	private BigInteger x;
	private byte[] encoded;

	public DSAPrivateKey(DSAParams params, BigInteger x) {
		this.params = params;
		this.x = x;
	}

	/**
	 * Takes a PKCS #8 PrivateKeyInfo encoding; one that does not decode throws
	 * IllegalArgumentException.
	 */
	public DSAPrivateKey(byte[] encoded) {
		// Malformed input shows up as a decoder error, a node of the wrong type or a missing
		// element, and each becomes an IllegalArgumentException.
		try {
			Node[] info = (Node[]) new ASN1Decoder(new ByteArrayInputStream(encoded)).readContents().data;
			// PrivateKeyInfo lists the version, then the algorithm, then the key octets, hence
			// indexes 1 and 2.
			params = paramsOf((Node[]) info[1].data);
			byte[] key = (byte[]) info[2].data;
			// The octet string wraps a second DER INTEGER, so it is decoded again to reach X.
			x = (BigInteger) new ASN1Decoder(new ByteArrayInputStream(key)).readContents().data;
			this.encoded = encoded;
		} catch (ASN1Exception e) {
			throw new IllegalArgumentException(e.getMessage());
		} catch (ClassCastException e) {
			throw new IllegalArgumentException(e.getMessage());
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	static DSAParams paramsOf(Node[] algorithm) {
		// Element 0, the OID, is not checked; element 1 is the SEQUENCE of P, Q and G.
		Node[] pqg = (Node[]) algorithm[1].data;
		return new DSAParameterSpec((BigInteger) pqg[0].data, (BigInteger) pqg[1].data,
			(BigInteger) pqg[2].data);
	}

	static Node algorithm(DSAParams params) {
		return RSAPublicKey.sequence(new Object[] {DSAPublicKey.OID_DSA,
			RSAPublicKey.sequence(new Object[] {params.getP(), params.getQ(), params.getG()})});
	}

	public DSAParams getParams() {
		return params;
	}

	public BigInteger getX() {
		return x;
	}

	public String getAlgorithm() {
		return "DSA";
	}

	public String getFormat() {
		return "PKCS#8";
	}

	/**
	 * SEQUENCE { 0, AlgorithmIdentifier { id-dsa, SEQUENCE { P, Q, G } }, OCTET STRING holding
	 * INTEGER X }.
	 */
	public byte[] getEncoded() {
		if (encoded == null) {
			Node value = new Node();
			// Tag 2 is ASN.1 INTEGER.
			value.type = 2;
			value.data = x;
			encoded = ASN1Encoder.encodeNode(RSAPublicKey.sequence(new Object[] {BigInteger.ZERO,
				algorithm(params), ASN1Encoder.encodeNode(value)}));
		}
		return encoded;
	}
}
