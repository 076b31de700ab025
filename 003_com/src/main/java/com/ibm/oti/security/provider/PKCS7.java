package com.ibm.oti.security.provider;

import com.ibm.oti.util.ASN1Decoder.Data;
import com.ibm.oti.util.ASN1Decoder.Node;
import com.ibm.oti.util.ASN1Decoder.Set2;
import com.ibm.oti.util.ASN1Decoder.UTCTime;
import com.ibm.oti.util.ASN1Encoder;
import com.ibm.oti.util.SHAOutputStream;

import java.io.IOException;
import java.util.Date;

/**
 * PKCS #7 (CMS) SignedData with one signer, whose signature covers the DER encoding of its
 * signed attributes: content type, message digest and signing time.
 */
public class PKCS7 {

	private static final int[] OID_DATA = {1, 2, 840, 113549, 1, 7, 1};
	private static final int[] OID_SIGNED_DATA = {1, 2, 840, 113549, 1, 7, 2};
	private static final int[] OID_CONTENT_TYPE = {1, 2, 840, 113549, 1, 9, 3};
	private static final int[] OID_MESSAGE_DIGEST = {1, 2, 840, 113549, 1, 9, 4};
	private static final int[] OID_SIGNING_TIME = {1, 2, 840, 113549, 1, 9, 5};
	private static final int[] OID_MD5 = {1, 2, 840, 113549, 2, 5};
	private static final int[] OID_SHA1 = {1, 3, 14, 3, 2, 26};
	private static final int[] OID_DSA_WITH_SHA1 = {1, 2, 840, 10040, 4, 3};

	/**
	 * The signed attributes for the data, with its digest by "MD5" or "SHA" (SHA-1).
	 */
	public static Set2 getSignedAttributes(byte[] data, String digestAlgorithm) {
		byte[] digest;
		if (digestAlgorithm.equals("MD5")) {
			MD5OutputStream md5 = new MD5OutputStream();
			md5.write(data, 0, data.length);
			digest = md5.getHashAsBytes();
		} else {
			SHAOutputStream sha = new SHAOutputStream();
			sha.write(data, 0, data.length);
			digest = sha.getHashAsBytes();
		}
		return new Set2(new Object[] {
			new Object[] {OID_CONTENT_TYPE, new Set2(new Object[] {OID_DATA})},
			new Object[] {OID_SIGNING_TIME, new Set2(new Object[] {new UTCTime(new Date())})},
			new Object[] {OID_MESSAGE_DIGEST, new Set2(new Object[] {digest})}});
	}

	/**
	 * The bytes the signer signs: the attributes' DER encoding as a SET.
	 */
	public static byte[] encodeSignedAttributesForDigest(Set2 signedAttributes) {
		return encode(signedAttributes);
	}

	/**
	 * The DER encoded ContentInfo of the SignedData. The signer's certificate is the first of
	 * the chain; the chain is included when <code>includeCertificates</code> is set, the
	 * content when it is not null.
	 */
	public static byte[] getASN1DEREncoded(X509Certificate[] chain, String digestAlgorithm,
			String encryptionAlgorithm, byte[] signature, boolean includeCertificates,
			byte[] content, Set2 signedAttributes) throws IOException {
		Object[] digestAlgorithmId = new Object[] {
			digestAlgorithm.equals("MD5") ? OID_MD5 : OID_SHA1, null};
		Object[] encryptionAlgorithmId = encryptionAlgorithm.equals("RSA")
			? new Object[] {PKCS1.OID_RSA, null} : new Object[] {OID_DSA_WITH_SHA1};

		X509CertImpl signer = chain[0].impl;
		Object[] signerInfo = new Object[] {new Integer(1),
			new Object[] {new Data(signer.issuerEncoded), signer.serialNumber},
			digestAlgorithmId,
			new Data(implicit0(encode(signedAttributes))),
			encryptionAlgorithmId,
			signature};

		Object[] contentInfo = content == null ? new Object[] {OID_DATA}
			: new Object[] {OID_DATA, new Data(explicit0(encode(content)))};

		Object[] signedData;
		if (includeCertificates) {
			Object[] certificates = new Object[chain.length];
			for (int i = 0; i < chain.length; i++) {
				certificates[i] = new Data(chain[i].getEncoded());
			}
			signedData = new Object[] {new Integer(1), new Set2(new Object[] {digestAlgorithmId}),
				contentInfo, new Data(implicit0(encode(new Set2(certificates)))),
				new Set2(new Object[] {signerInfo})};
		} else {
			signedData = new Object[] {new Integer(1), new Set2(new Object[] {digestAlgorithmId}),
				contentInfo, new Set2(new Object[] {signerInfo})};
		}
		return encode(new Object[] {OID_SIGNED_DATA, new Data(explicit0(encode(signedData)))});
	}

	/**
	 * The DER encoding of a SET (Set2), a SEQUENCE (Object[]) or an OCTET STRING (byte[]).
	 */
	private static byte[] encode(Object object) {
		Node node = new Node();
		node.type = object instanceof Set2 ? 17 : object instanceof Object[] ? 16 : 4;
		node.data = object;
		return ASN1Encoder.encodeNode(node);
	}

	/**
	 * The SET encoding retagged [0] IMPLICIT.
	 */
	private static byte[] implicit0(byte[] set) {
		set[0] = (byte) 0xa0;
		return set;
	}

	/**
	 * The element wrapped in [0] EXPLICIT.
	 */
	private static byte[] explicit0(byte[] element) {
		Node tagged = new Node();
		tagged.tagtype = 2;
		tagged.originalType = 0;
		tagged.type = -1;
		tagged.data = element;
		byte[] encoded = ASN1Encoder.encodeNode(tagged);
		encoded[0] |= 0x20;
		return encoded;
	}
}
